/*
 * Declares a Feign client for the per-report export endpoints of the export-task service under
 * service-export-task.api/export. Each method maps to one POST endpoint named after a record type,
 * sends its DTO as the JSON body and gets back a ResultBean<Boolean>. No state is shared between
 * methods, so they can be called in any order. Unlike the common export client, these parameters
 * carry no @Validated annotation.
 */
package com.quatatec.exporttask.remote.service;

import com.quatatec.exporttask.common.bean.ResultBean;
import com.quatatec.exporttask.remote.dto.ExtendPropertyRequestDto;
import com.quatatec.exporttask.remote.dto.GrowthRequestDto;
import com.quatatec.exporttask.remote.dto.LevelRequestDto;
import com.quatatec.exporttask.remote.dto.MbrImportRequestDto;
import com.quatatec.exporttask.remote.dto.MemberTagRequestDto;
import com.quatatec.exporttask.remote.dto.MktpActivityAwardRequestDto;
import com.quatatec.exporttask.remote.dto.MktpActivityJoinRequestDto;
import com.quatatec.exporttask.remote.dto.PayCardRequestDto;
import com.quatatec.exporttask.remote.dto.WxqyFriendRequestDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * No contextId is set, so this client's context name defaults to the service name; the common
 * export client for the same service sets its own contextId, which keeps the two client beans
 * apart.
 */
@FeignClient(value = "service-export-task", path = "service-export-task.api/export")
public interface IRemoteExportService {

  /**
   * 会员等级变更明细
   *
   * @param levelRequestDto
   * @return
   */
  @RequestMapping(method = RequestMethod.POST, value = "/exportLevelDescRecord")
  ResultBean<Boolean> exportLevelDescRecored(@RequestBody LevelRequestDto levelRequestDto);

  /**
   * Takes the same LevelRequestDto as the descending variant above; only the endpoint path tells
   * the service which level report to build.
   */
  @RequestMapping(method = RequestMethod.POST, value = "/exportLevelAscRecord")
  ResultBean<Boolean> exportLevelAscRecored(@RequestBody LevelRequestDto levelRequestDto);

  /**
   * 会员成长值明细
   *
   * @param growthRequestDto
   * @return
   */
  @RequestMapping(method = RequestMethod.POST, value = "/exportGrowthRecord")
  ResultBean<Boolean> exportGrowthRecord(@RequestBody GrowthRequestDto growthRequestDto);

  /**
   * Sends an ExtendPropertyRequestDto to the extended-property export endpoint and returns the
   * service's ResultBean unchanged.
   */
  @RequestMapping(method = RequestMethod.POST, value = "/exportExtendProperty")
  ResultBean<Boolean> exportExtendProperty(@RequestBody ExtendPropertyRequestDto extendPropertyRequestDto);

  @RequestMapping(method = RequestMethod.POST, value = "/exportMbrImport")
  ResultBean<Boolean> exportMbrImport(@RequestBody MbrImportRequestDto mbrImportRequestDto);

  /**
   * This is the third endpoint that accepts LevelRequestDto, so one DTO instance can be sent to
   * the descending, ascending or change export.
   */
  @RequestMapping(method = RequestMethod.POST, value = "/exportLevelChangeRecord")
  ResultBean<Boolean> exportLevelChangeRecord(@RequestBody LevelRequestDto levelRequestDto);

  @RequestMapping(method = RequestMethod.POST, value = "/exportPayCardRecord")
  ResultBean<Boolean> exportPayCardRecord(@RequestBody PayCardRequestDto payCardRequestDto);

  @RequestMapping(method = RequestMethod.POST, value = "/exportMemberTag")
  ResultBean<Boolean> exportMemberTag(@RequestBody MemberTagRequestDto memberTagRequestDto);

  /**
   * Each of these endpoints has its own request DTO type, so callers build a different body per
   * report.
   */
  @RequestMapping(method = RequestMethod.POST, value = "/exportWxqyFriend")
  ResultBean<Boolean> exportWxqyFriend(@RequestBody WxqyFriendRequestDto wxqyFriendRequestDto);

  /**
   * 导出分享助力参与明细
   *
   * @param mktpActivityJoinRequestDto
   */
  @RequestMapping(method = RequestMethod.POST, value = "/exportActivityShareRecord")
  ResultBean<Boolean> exportActivityShareRecord(@RequestBody MktpActivityJoinRequestDto mktpActivityJoinRequestDto);

  /**
   * Award records use their own MktpActivityAwardRequestDto, while the share and invite exports
   * both take MktpActivityJoinRequestDto.
   */
  @RequestMapping(method = RequestMethod.POST, value = "/exportActivityAwardRecord")
  ResultBean<Boolean> exportActivityAwardRecord(@RequestBody MktpActivityAwardRequestDto mktpActivityAwardRequestDto);

  /**
   * Takes the same request type as exportActivityShareRecord, so one join-request body can drive
   * either export.
   */
  @RequestMapping(method = RequestMethod.POST, value = "/exportActivityInviteRecord")
  ResultBean<Boolean> exportActivityInviteRecord(@RequestBody MktpActivityJoinRequestDto mktpActivityJoinRequestDto);


}
