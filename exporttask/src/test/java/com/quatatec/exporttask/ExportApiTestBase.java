/*
 * Base for the service tests: a full Spring Boot context driven through MockMvc, with
 * RocketMQTemplate replaced by a Mockito mock so sends are recorded, not delivered. Before each
 * test t_file_task is emptied. Static helpers build request bodies as ordered maps with default
 * company, brand and account ids that later pairs override; post sends them as JSON and parses the
 * answer. sent reads back what the mock received per topic, and task inserts rows directly to set
 * up limits and lists.
 */
package com.quatatec.exporttask;

import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.quatatec.rocketmq.spring.core.producer.Destination;
import cn.quatatec.rocketmq.spring.core.producer.RocketMQTemplate;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quatatec.exporttask.dao.FileTaskDao;
import com.quatatec.exporttask.dao.entity.FileTask;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The service as ExportTaskApplication wires it, over MockMvc, on the tests' own database with an
 * empty t_file_task; the RocketMQTemplate is a mock that records sends.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class ExportApiTestBase {

    /**
     * Default ids put into every request and task row, so assertions can compare against them.
     */
    static final long COMPANY = 11L, BRAND = 22L, ACCOUNT = 33L;

    @Autowired
    MockMvc mvc;
    @Autowired
    ObjectMapper objectMapper;
    @Autowired
    FileTaskDao fileTaskDao;
    /**
     * Replaces the real template in the context; it is reset after each test, so every test starts
     * with no recorded sends.
     */
    @MockBean
    RocketMQTemplate rocketMQTemplate;

    @BeforeEach
    void emptyTaskTable() {
        // A null wrapper deletes every row, so each test sees only the tasks it inserts or
        // creates.
        fileTaskDao.delete(null);
    }

    /** A JSON object from keys and values; a null value leaves its key out. */
    static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    /** A member-record request of COMPANY, BRAND and ACCOUNT with the given fields. */
    static Map<String, Object> member(Object... keysAndValues) {
        // Member-record requests call the brand brandId; later pairs override these defaults, but
        // a null override cannot remove a default key because json drops nulls.
        Map<String, Object> map = json("sysCompanyId", COMPANY, "brandId", BRAND, "sysAccountId", ACCOUNT, "accountName", "张三");
        map.putAll(json(keysAndValues));
        return map;
    }

    /**
     * A complete common export request; any pair given replaces the default of the same key.
     */
    static Map<String, Object> commonExport(Object... keysAndValues) {
        Map<String, Object> map = json("sysCompanyId", COMPANY, "sysBrandId", BRAND, "accountId", ACCOUNT, "accountName", "张三",
                "businessModule", "member", "taskType", "memberList", "taskName", "会员导出", "exportFileName", "会员",
                "exportColumn", List.of("name"), "callbackServerName", "service-member", "callbackServerUrl", "/callback");
        map.putAll(json(keysAndValues));
        return map;
    }

    /**
     * A complete Doris export request; any pair given replaces the default of the same key.
     */
    static Map<String, Object> dorisExport(Object... keysAndValues) {
        Map<String, Object> map = json("sysCompanyId", COMPANY, "sysBrandId", BRAND, "accountId", ACCOUNT, "accountName", "张三",
                "businessModule", "member", "taskType", "memberList", "taskName", "会员导出", "exportFileName", "会员",
                "exportCondition", "1=1", "jdbcUrl", "jdbc:mysql://doris/db", "jdbcUsername", "u", "jdbcPassword", "p");
        map.putAll(json(keysAndValues));
        return map;
    }

    JsonNode post(String path, Object body) throws Exception {
        // Every answer, refusals included, must be HTTP 200; the body is read as UTF-8 so Chinese
        // messages survive.
        String answer = mvc.perform(MockMvcRequestBuilders.post(path).contentType(MediaType.APPLICATION_JSON)
                        .content(objectMapper.writeValueAsString(body)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return objectMapper.readTree(answer);
    }

    /** The payloads sent on the topic, in order. */
    List<Object> sent(String topic) {
        // Captures every send in call order; destinations and payloads share indexes, which the
        // loop relies on.
        ArgumentCaptor<Destination> destinations = ArgumentCaptor.forClass(Destination.class);
        ArgumentCaptor<Object> payloads = ArgumentCaptor.forClass(Object.class);
        // atLeast(0) makes the verify pass even when nothing was sent, so the result can be empty.
        verify(rocketMQTemplate, atLeast(0)).send(destinations.capture(), payloads.capture());
        List<Object> sent = new ArrayList<>();
        for (int i = 0; i < payloads.getAllValues().size(); i++) {
            if (topic.equals(destinations.getAllValues().get(i).getTopic())) {
                sent.add(payloads.getAllValues().get(i));
            }
        }
        return sent;
    }

    /** Inserts a task row of COMPANY and ACCOUNT. */
    FileTask task(long taskId, long brand, long fileStatus, boolean valid, String taskName, String createDate) throws Exception {
        FileTask task = new FileTask();
        task.setTaskId(taskId);
        task.setSysCompanyId(COMPANY);
        task.setSysBrandId(brand);
        task.setCreateUserId(ACCOUNT);
        task.setFileStatus(fileStatus);
        task.setValid(valid);
        task.setTaskName(taskName);
        task.setFileType("EXPORT");
        task.setCreateDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createDate));
        fileTaskDao.insert(task);
        return task;
    }
}
