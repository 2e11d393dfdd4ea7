/*
 * Checks each export job end to end: the HTTP answer, the single task row it records and the
 * single message it sends, with the strategy and body that message carries. The common and Doris
 * exports are checked on their own topics, and the page list is checked for filtering, order and
 * paging. Each test starts from an empty task table and a fresh message mock, so single-element
 * assertions hold.
 */
package com.quatatec.exporttask;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;
import com.quatatec.exporttask.bean.DorisCommonExportMessageVO;
import com.quatatec.exporttask.bean.MessageBean;
import com.quatatec.exporttask.dao.entity.FileTask;
import com.quatatec.exporttask.remote.dto.CommonExportMessageVO;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * One test a job: each export records its task row and sends its message; the list pages them.
 */
class ExportJobsTest extends ExportApiTestBase {

    /**
     * Columns: endpoint, request field and value, expected strategy, expected task name, and the
     * body key and value to find in the message; where body key and field differ, the job renames
     * or derives the value, e.g. exportMemberTag's body carries companyId 11 from COMPANY.
     */
    @ParameterizedTest(name = "{0}")
    @CsvSource({
            "exportLevelDescRecord,     opsType,          1,   LEVEL_DESC_STRATEGY,      导出升降级记录,       opsType,          1",
            "exportLevelAscRecord,      opsType,          2,   LEVEL_ASC_STRATEGY,       导出升降级记录,       opsType,          2",
            "exportGrowthRecord,        condition,        abc, MEMBER_GROWTH_STRATEGY,   导出成长值记录,       condition,        abc",
            "exportExtendProperty,      defType,          1,   EXTEND_PROPERTY_STRATEGY, 导出扩展属性,         defType,          1",
            "exportMbrImport,           condition,        abc, MEMBER_IMPORT_STRATEGY,   会员数据导出,         name,             abc",
            "exportLevelChangeRecord,   name,             abc, LEVEL_CHANGE_STRATEGY,    导出升降级记录,       name,             abc",
            "exportPayCardRecord,       payLevelId,       5,   PAY_CARD_RECORD_STRATEGY, 导出付费卡记录,       payLevelId,       5",
            "exportMemberTag,           labelName,        vip, MEMBER_TAG_STRATEGY,      导出会员标签记录,     companyId,        11",
            "exportWxqyFriend,          nameCondition,    abc, WXQY_FRIEND,              导出企微好友,         nameCondition,    abc",
            "exportActivityShareRecord, mktpActivityType, 2,   ACTIVITY_SHARE_RECORD,    客户裂变活动参与好友导出, mktpActivityType, 2",
            "exportActivityAwardRecord, mktpActivityType, 2,   ACTIVITY_AWARD_RECORD,    客户裂变活动获奖记录导出, mktpActivityType, 2",
            "exportActivityInviteRecord, mktpActivityType, 2,  ACTIVITY_INVITE_RECORD,   客户裂变活动邀请记录导出, mktpActivityType, 2",
    })
    void exportRecordsTaskAndSendsMessage(String export, String field, String value, String strategy, String taskName,
                                          String bodyKey, String bodyValue) throws Exception {
        // WeCom friend and activity requests name the brand sysBrandId, the member-record ones brandId.
        Map<String, Object> request = member(field, value, "sysBrandId", BRAND);

        // The request also carries sysBrandId, so the one map suits both naming styles.
        JsonNode answer = post("/export/" + export, request);

        assertThat(answer.get("success").asBoolean()).isTrue();
        assertThat(answer.get("result").asBoolean()).isTrue();
        // Exactly one row, since the table was empty and one export ran.
        List<FileTask> rows = fileTaskDao.selectList(null);
        assertThat(rows).singleElement().satisfies(row -> {
            assertThat(row.getSysCompanyId()).isEqualTo(COMPANY);
            assertThat(row.getSysBrandId()).isEqualTo(BRAND);
            assertThat(row.getCreateUserId()).isEqualTo(ACCOUNT);
            assertThat(row.getCreateUserName()).isEqualTo("张三");
            assertThat(row.getTaskName()).isEqualTo(taskName);
        });
        List<Object> sent = sent("TOPIC_EXPORT_NEW");
        assertThat(sent).singleElement().isInstanceOf(MessageBean.class);
        MessageBean message = (MessageBean) sent.get(0);
        assertThat(message.getStrategyType()).isEqualTo(strategy);
        assertThat(message.getTaskId()).isEqualTo(rows.get(0).getTaskId());
        // convertValue reads the body as a map whether it was sent as a map or as a request
        // object; String.valueOf makes numbers comparable as text, e.g. payLevelId 5 becomes "5".
        assertThat(String.valueOf(objectMapper.convertValue(message.getBody(), Map.class).get(bodyKey))).isEqualTo(bodyValue);
    }

    @Test
    void commonExportRecordsTaskAndSendsMessage() throws Exception {
        // The common export records the task and sends a CommonExportMessageVO on
        // TOPIC_EXPORT_COMMON rather than TOPIC_EXPORT_NEW.
        JsonNode answer = post("/common/export/do/export", commonExport());

        assertThat(answer.get("success").asBoolean()).isTrue();
        assertThat(answer.get("result").asBoolean()).isTrue();
        FileTask row = fileTaskDao.selectList(null).get(0);
        assertThat(row.getBusinessModule()).isEqualTo("member");
        assertThat(row.getTaskType()).isEqualTo("memberList");
        assertThat(row.getSysCompanyId()).isEqualTo(COMPANY);
        // The message carries the request's column list and the id of the row just recorded.
        assertThat(sent("TOPIC_EXPORT_COMMON")).singleElement().isInstanceOfSatisfying(CommonExportMessageVO.class, message -> {
            assertThat(message.getTaskId()).isEqualTo(row.getTaskId());
            assertThat(message.getCommonExportVO().getExportColumn()).containsExactly("name");
        });
    }

    @Test
    void dorisCommonExportRecordsTaskAndSendsMessage() throws Exception {
        JsonNode answer = post("/common/export/do/dorisCommonExport", dorisExport());

        assertThat(answer.get("success").asBoolean()).isTrue();
        assertThat(answer.get("result").asBoolean()).isTrue();
        FileTask row = fileTaskDao.selectList(null).get(0);
        assertThat(row.getBusinessModule()).isEqualTo("member");
        assertThat(row.getTaskType()).isEqualTo("memberList");
        // The Doris export does not also go on the common topic.
        assertThat(sent("TOPIC_EXPORT_COMMON")).isEmpty();
        assertThat(sent("TOPIC_EXPORT_DORIS_COMMON")).singleElement().isInstanceOfSatisfying(DorisCommonExportMessageVO.class, message -> {
            assertThat(message.getTaskId()).isEqualTo(row.getTaskId());
            assertThat(message.getDorisCommonExportVO().getJdbcUrl()).isEqualTo("jdbc:mysql://doris/db");
        });
    }

    @Test
    void pageListAnswersValidTasksOfCompanyAndBrandNewestFirst() throws Exception {
        // Five rows; only tasks 1, 2 and 3 are valid and of BRAND, since 4 is invalid and 5 has
        // brand 99.
        task(1, BRAND, 0, true, "一", "2026-01-01 10:00:00");
        task(2, BRAND, 100, true, "二", "2026-01-03 10:00:00");
        task(3, BRAND, 0, true, "三", "2026-01-02 10:00:00");
        task(4, BRAND, 0, false, "无效", "2026-01-04 10:00:00");
        task(5, 99L, 0, true, "他牌", "2026-01-04 10:00:00");

        JsonNode page = post("/common/export/query/export/pageList",
                json("sysCompanyId", COMPANY, "sysBrandId", BRAND, "pageNum", 1, "pageSize", 2)).get("result");

        // Newest first: 二 (01-03), 三 (01-02), then 一 (01-01) falls on page 2 with page size 2; the
        // finished task (status 100) is still listed.
        assertThat(page.findValuesAsText("taskName")).containsExactly("二", "三");
        // Total counts all three matching rows, not just this page.
        assertThat(page.get("total").asInt()).isEqualTo(3);
        assertThat(page.get("pageNum").asInt()).isEqualTo(1);
        assertThat(page.get("pageSize").asInt()).isEqualTo(2);
    }
}
