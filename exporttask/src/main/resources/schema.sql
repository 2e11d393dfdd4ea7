CREATE TABLE IF NOT EXISTS t_file_task (
    task_id          BIGINT       NOT NULL PRIMARY KEY,
    task_name        VARCHAR(255),
    file_type        VARCHAR(32),
    file_status      INT,
    valid            TINYINT(1),
    business_module  VARCHAR(64),
    task_type        VARCHAR(64),
    sys_company_id   BIGINT,
    sys_brand_id     BIGINT,
    create_user_id   BIGINT,
    create_user_name VARCHAR(64),
    create_date      DATETIME
);
