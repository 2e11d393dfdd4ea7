/*
 * Tests the rules the export jobs share: required fields checked in a fixed order with numbered
 * codes, a null request, the cap on unfinished tasks per account, what happens when sending fails,
 * and field validation on the common exports. It also checks how request values are turned into
 * message-body text and how each page-list filter narrows rows. Endpoints are reached over
 * MockMvc, and two services are also called directly where a request cannot express the case.
 */
package com.quatatec.exporttask;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.verifyNoInteractions;

import com.fasterxml.jackson.databind.JsonNode;
import com.quatatec.exporttask.bean.ExtendPropertyBean;
import com.quatatec.exporttask.bean.MessageBean;
import com.quatatec.exporttask.common.bean.ResultBean;
import com.quatatec.exporttask.dao.entity.FileTask;
import com.quatatec.exporttask.remote.service.IRemoteExportService;
import com.quatatec.exporttask.service.inter.IExportService;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The rules, branches and error paths that the export jobs rest on.
 */
class ExportRulesTest extends ExportApiTestBase {

    /**
     * Called in-process so a null request can reach the service.
     */
    @Autowired
    IRemoteExportService remoteExportService;
    /**
     * Takes the bean type directly, so a request without defType can be sent.
     */
    @Autowired
    IExportService exportService;

    /**
     * Company is checked first (501), then brand (502), then job-specific fields (503 for the
     * level jobs, 504 for extend property); e.g. exportGrowthRecord with only brandId gets 501
     * although the brand is present.
     */
    static Stream<Arguments> incompleteRequests() {
        return Stream.of(
                Arguments.of("exportLevelDescRecord", json("opsType", 1), "501"),
                Arguments.of("exportLevelDescRecord", json("sysCompanyId", COMPANY), "502"),
                Arguments.of("exportLevelDescRecord", json("sysCompanyId", COMPANY, "brandId", BRAND), "503"),
                Arguments.of("exportLevelAscRecord", json("sysCompanyId", COMPANY, "brandId", BRAND), "503"),
                Arguments.of("exportLevelAscRecord", json("brandId", BRAND, "opsType", 1), "501"),
                Arguments.of("exportGrowthRecord", json("brandId", BRAND), "501"),
                Arguments.of("exportGrowthRecord", json("sysCompanyId", COMPANY), "502"),
                Arguments.of("exportExtendProperty", json("sysCompanyId", COMPANY), "502"),
                Arguments.of("exportExtendProperty", json("sysCompanyId", COMPANY, "brandId", BRAND), "504"),
                Arguments.of("exportMbrImport", json("brandId", BRAND), "501"),
                Arguments.of("exportMbrImport", json("sysCompanyId", COMPANY), "502"),
                Arguments.of("exportLevelChangeRecord", json("brandId", BRAND), "501"),
                Arguments.of("exportLevelChangeRecord", json("sysCompanyId", COMPANY), "502"),
                Arguments.of("exportPayCardRecord", json("brandId", BRAND), "501"),
                Arguments.of("exportPayCardRecord", json("sysCompanyId", COMPANY), "502"),
                Arguments.of("exportMemberTag", json("brandId", BRAND), "501"),
                Arguments.of("exportMemberTag", json("sysCompanyId", COMPANY), "502"));
    }

    @ParameterizedTest(name = "{0} {1} -> {2}")
    @MethodSource("incompleteRequests")
    void incompleteRequestIsRefusedInOrderWithoutTaskOrMessage(String export, Map<String, Object> request, String code) throws Exception {
        JsonNode answer = post("/export/" + export, request);

        assertThat(answer.get("success").asBoolean()).isTrue();
        assertThat(answer.get("result").asBoolean()).isFalse();
        assertThat(answer.at("/errorInfo/code").asText()).isEqualTo(code);
        assertThat(fileTaskDao.selectCount(null)).isZero();
        verifyNoInteractions(rocketMQTemplate);
    }

    @Test
    void missingRequestIsRefusedWithoutTaskOrMessage() {
        List<Supplier<ResultBean<Boolean>>> exports = List.of(
                () -> remoteExportService.exportLevelDescRecored(null), () -> remoteExportService.exportLevelAscRecored(null),
                () -> remoteExportService.exportGrowthRecord(null), () -> remoteExportService.exportExtendProperty(null),
                () -> remoteExportService.exportMbrImport(null), () -> remoteExportService.exportLevelChangeRecord(null),
                () -> remoteExportService.exportPayCardRecord(null), () -> remoteExportService.exportMemberTag(null));

        for (Supplier<ResultBean<Boolean>> export : exports) {
            ResultBean<Boolean> answer = export.get();
            assertThat(answer.getResult()).isFalse();
            assertThat(answer.getErrorInfo().getCode()).isEqualTo("505");
        }
        assertThat(fileTaskDao.selectCount(null)).isZero();
        verifyNoInteractions(rocketMQTemplate);
    }

    /**
     * Two member-record style jobs on TOPIC_EXPORT_NEW, then the common and Doris exports on their
     * own topics.
     */
    static Stream<Arguments> exports() {
        return Stream.of(
                Arguments.of("/export/exportGrowthRecord", member(), "TOPIC_EXPORT_NEW"),
                Arguments.of("/export/exportWxqyFriend", member("sysBrandId", BRAND), "TOPIC_EXPORT_NEW"),
                Arguments.of("/common/export/do/export", commonExport(), "TOPIC_EXPORT_COMMON"),
                Arguments.of("/common/export/do/dorisCommonExport", dorisExport(), "TOPIC_EXPORT_DORIS_COMMON"));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("exports")
    void sixthUnfinishedTaskOfAccountIsRefused(String path, Map<String, Object> request, String topic) throws Exception {
        for (long status : new long[] {0, 1, 50, 98, 99}) {
            task(status + 1000, BRAND, status, true, "未完成", "2026-01-01 10:00:00");
        }

        JsonNode answer = post(path, request);

        assertThat(answer.get("success").asBoolean()).isTrue();
        assertThat(answer.get("result").asBoolean()).isFalse();
        // Only the /export/ jobs answer code 506; the common endpoints are checked just for result
        // false.
        if (path.startsWith("/export/")) {
            assertThat(answer.at("/errorInfo/code").asText()).isEqualTo("506");
        }
        // Still five rows: the refused export records no task.
        assertThat(fileTaskDao.selectCount(null)).isEqualTo(5);
        verifyNoInteractions(rocketMQTemplate);
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("exports")
    void finishedAndInvalidTasksDoNotCountTowardsTheLimit(String path, Map<String, Object> request, String topic) throws Exception {
        for (long status : new long[] {0, 1, 50, 99}) {
            task(status + 1000, BRAND, status, true, "未完成", "2026-01-01 10:00:00");
        }
        task(2000, BRAND, 100, true, "已完成", "2026-01-01 10:00:00");
        task(2001, BRAND, 200, true, "已完成", "2026-01-01 10:00:00");
        task(2002, BRAND, -1, true, "失败", "2026-01-01 10:00:00");
        task(2003, BRAND, 0, false, "无效", "2026-01-01 10:00:00");

        JsonNode answer = post(path, request);

        assertThat(answer.get("result").asBoolean()).isTrue();
        assertThat(sent(topic)).hasSize(1);
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("exports")
    void failedSendAnswersResultFalseAndKeepsTheTask(String path, Map<String, Object> request, String topic) throws Exception {
        // Every send throws, simulating an unreachable broker.
        doThrow(new IllegalStateException("broker down")).when(rocketMQTemplate).send(any(), any());

        JsonNode answer = post(path, request);

        assertThat(answer.get("success").asBoolean()).isTrue();
        assertThat(answer.get("result").asBoolean()).isFalse();
        if (path.startsWith("/export/")) {
            assertThat(answer.at("/errorInfo/code").asText()).isEqualTo("507");
        }
        // The task row was recorded before the send and is kept after it fails; /export/ jobs
        // answer 507.
        assertThat(fileTaskDao.selectCount(null)).isEqualTo(1);
    }

    /**
     * Blank text and an empty column list are refused, each with its field's message.
     */
    static Stream<Arguments> invalidCommonRequests() {
        return Stream.of(
                Arguments.of("/common/export/do/export", commonExport("accountName", " "), "用户名字不能为空"),
                Arguments.of("/common/export/do/export", commonExport("exportColumn", List.of()), "列不能为空"),
                Arguments.of("/common/export/do/dorisCommonExport", dorisExport("exportCondition", ""), "导出条件不能为空"),
                Arguments.of("/common/export/do/dorisCommonExport", dorisExport("jdbcPassword", " "), "jdbcPassword不能为空"));
    }

    @ParameterizedTest(name = "{0} {2}")
    @MethodSource("invalidCommonRequests")
    void invalidCommonRequestAnswers400WithTheFieldsMessage(String path, Map<String, Object> request, String message) throws Exception {
        // Unlike the numbered refusals, a validation failure answers success false with code 400.
        JsonNode answer = post(path, request);

        assertThat(answer.get("success").asBoolean()).isFalse();
        assertThat(answer.at("/errorInfo/code").asText()).isEqualTo("400");
        assertThat(answer.at("/errorInfo/message").asText()).isEqualTo(message);
        assertThat(fileTaskDao.selectCount(null)).isZero();
        verifyNoInteractions(rocketMQTemplate);
    }

    @SuppressWarnings("unchecked")
    Map<String, String> sentBody() {
        return (Map<String, String>) ((MessageBean) sent("TOPIC_EXPORT_NEW").get(0)).getBody();
    }

    @Test
    void bodyCarriesAbsentFiltersAsNullAndDatesAsText() throws Exception {
        // Filters left out of the request are still present in the body, as null values, not
        // missing keys.
        post("/export/exportGrowthRecord", member("beginChangeTime", "2026-01-02 03:04:05"));

        Map<String, String> body = sentBody();
        assertThat(body).containsEntry("changeType", null).containsEntry("endChangeTime", null).containsKey("condition");
        SimpleDateFormat sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sent.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Expected text: the input read as GMT+8 and printed in the JVM's default zone, so in UTC
        // it would be 2026-01-01 19:04:05; the sent text thus follows the default zone.
        assertThat(body.get("beginChangeTime"))
                .isEqualTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(sent.parse("2026-01-02 03:04:05")));
    }

    @ParameterizedTest(name = "{0} -> {1}")
    @CsvSource({"true, 1", "false, 0", ", 0"})
    void desensitizeIsOneOnlyWhenTrue(Boolean desensitize, String sent) throws Exception {
        post("/export/exportMemberTag", member("memberDataDesensitize", desensitize));

        assertThat(sentBody()).containsEntry("memberDataDesensitize", sent);
    }

    @Test
    void missingDefTypeIsSentAsTwo() {
        // Sent straight to the service without defType, which the body then carries as "2".
        ExtendPropertyBean bean = new ExtendPropertyBean();
        bean.setSysCompanyId(COMPANY);
        bean.setBrandId(BRAND);
        bean.setSysAccountId(ACCOUNT);

        assertThat(exportService.exportExtendProperty(bean).getResult()).isTrue();
        assertThat(sentBody()).containsEntry("defType", "2");
    }

    @Test
    void storeAndGuideIdsAreJoinedWithCommas() throws Exception {
        // Id lists become comma-joined text without spaces: [3, 5, 8] gives "3,5,8" and [7] gives
        // "7".
        post("/export/exportPayCardRecord", member("storeIdList", List.of(3, 5, 8), "guideIdList", List.of(7)));

        assertThat(sentBody()).containsEntry("storeIdList", "3,5,8").containsEntry("guideIdList", "7");
    }

    @ParameterizedTest(name = "type {0}")
    @CsvSource({"1, 客户群裂变活动参与好友导出", "2, 客户裂变活动参与好友导出", "3, 客户群裂变活动参与好友导出"})
    void activityTaskIsNamedByActivityType(int type, String taskName) throws Exception {
        post("/export/exportActivityShareRecord", member("sysBrandId", BRAND, "mktpActivityType", type));

        assertThat(fileTaskDao.selectList(null)).singleElement().extracting("taskName").isEqualTo(taskName);
    }

    /**
     * Rows listed newest first as C (01-03), B (01-02), A (01-01); D is invalid and E is another
     * brand, so neither ever shows. singletonMap is needed for the null brand because json drops
     * nulls; blank filters are ignored, taskName matches a substring, and both time bounds are
     * inclusive, since B sits exactly on the start and C exactly on the end.
     */
    static Stream<Arguments> listFilters() {
        return Stream.of(
                Arguments.of(json(), List.of("会员C", "积分B", "会员A")),
                Arguments.of(Collections.singletonMap("sysBrandId", null), List.of()),
                Arguments.of(json("businessModule", "member"), List.of("会员C", "会员A")),
                Arguments.of(json("businessModule", " ", "taskType", "", "fileType", " ", "taskName", " ", "timeStart", "", "timeEnd", " "),
                        List.of("会员C", "积分B", "会员A")),
                Arguments.of(json("taskType", "detail"), List.of("会员C", "积分B")),
                Arguments.of(json("fileType", "EXPORT"), List.of("会员C", "会员A")),
                Arguments.of(json("taskName", "员"), List.of("会员C", "会员A")),
                Arguments.of(json("timeStart", "2026-01-02 10:00:00", "timeEnd", "2026-01-03 10:00:00"), List.of("会员C", "积分B")),
                Arguments.of(json("taskName", "无此任务"), List.of()));
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("listFilters")
    void pageListAppliesEachFilterGiven(Map<String, Object> filters, List<String> taskNames) throws Exception {
        listed(1, BRAND, true, "会员A", "member", "list", "EXPORT", "2026-01-01 10:00:00");
        listed(2, BRAND, true, "积分B", "point", "detail", "IMPORT", "2026-01-02 10:00:00");
        listed(3, BRAND, true, "会员C", "member", "detail", "EXPORT", "2026-01-03 10:00:00");
        listed(4, BRAND, false, "会员D", "member", "detail", "EXPORT", "2026-01-02 10:00:00");
        listed(5, 99L, true, "会员E", "member", "detail", "EXPORT", "2026-01-02 10:00:00");
        Map<String, Object> request = json("sysCompanyId", COMPANY, "sysBrandId", BRAND);
        request.putAll(filters);

        JsonNode page = post("/common/export/query/export/pageList", request).get("result");

        assertThat(page.findValuesAsText("taskName")).containsExactlyElementsOf(taskNames);
        assertThat(page.get("total").asInt()).isEqualTo(taskNames.size());
    }

    void listed(long taskId, long brand, boolean valid, String taskName, String module, String type, String fileType,
                String createDate) throws Exception {
        // task fixes fileType EXPORT and leaves module and type unset, so the three columns are
        // set and the row updated by id.
        FileTask task = task(taskId, brand, 0, valid, taskName, createDate);
        task.setBusinessModule(module);
        task.setTaskType(type);
        task.setFileType(fileType);
        fileTaskDao.updateById(task);
    }
}
