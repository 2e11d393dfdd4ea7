/*
 * Exposes a set of POST endpoints under /export, each of which binds the JSON request body to a
 * request DTO and hands it straight to IRemoteExportService, returning that service's
 * ResultBean<Boolean> unchanged. No validation, transformation or state lives here; each method
 * only decides which service call and which DTO type a path maps to. Some DTO types serve several
 * paths: LevelRequestDto backs the level descending, ascending and change endpoints, and
 * MktpActivityJoinRequestDto backs both the activity share and invite endpoints.
 */
package com.quatatec.exporttask.client.web;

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
import com.quatatec.exporttask.remote.service.IRemoteExportService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every path below is prefixed with /export, so clients call for example POST
 * /export/exportGrowthRecord.
 */
@RestController
@RequestMapping("/export")
public class RemoteExportController {

    /**
     * Field-injected single dependency; all twelve handlers delegate to it.
     */
    @Autowired
    private IRemoteExportService remoteExportService;

    /**
     * Handler methods are package-private, which Spring MVC still maps; the URL path, not the Java
     * method name, is what callers use.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/exportLevelDescRecord")
    ResultBean<Boolean> exportLevelDescRecored(@RequestBody LevelRequestDto dto){
        return remoteExportService.exportLevelDescRecored(dto);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/exportLevelAscRecord")
    ResultBean<Boolean> exportLevelAscRecored(@RequestBody LevelRequestDto dto){
        return remoteExportService.exportLevelAscRecored(dto);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/exportGrowthRecord")
    ResultBean<Boolean> exportGrowthRecord(@RequestBody GrowthRequestDto dto){
        return remoteExportService.exportGrowthRecord(dto);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/exportExtendProperty")
    ResultBean<Boolean> exportExtendProperty(@RequestBody ExtendPropertyRequestDto dto){
        return remoteExportService.exportExtendProperty(dto);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/exportMbrImport")
    ResultBean<Boolean> exportMbrImport(@RequestBody MbrImportRequestDto dto){
        return remoteExportService.exportMbrImport(dto);
    }


    /**
     * Third endpoint taking LevelRequestDto, alongside the descending and ascending ones above.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/exportLevelChangeRecord")
    ResultBean<Boolean> exportLevelChangeRecord(@RequestBody LevelRequestDto dto){
        return remoteExportService.exportLevelChangeRecord(dto);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/exportPayCardRecord")
    ResultBean<Boolean> exportPayCardRecord(@RequestBody PayCardRequestDto dto){
        return remoteExportService.exportPayCardRecord(dto);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/exportMemberTag")
    ResultBean<Boolean> exportMemberTag(@RequestBody MemberTagRequestDto dto){
        return remoteExportService.exportMemberTag(dto);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/exportWxqyFriend")
    ResultBean<Boolean> exportWxqyFriend(@RequestBody WxqyFriendRequestDto dto){
        return remoteExportService.exportWxqyFriend(dto);
    }

    /**
     * Same DTO type as the invite endpoint below; the path alone selects whether the service runs
     * the share or the invite export.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/exportActivityShareRecord")
    ResultBean<Boolean> exportActivityShareRecord(@RequestBody MktpActivityJoinRequestDto dto){
        return remoteExportService.exportActivityShareRecord(dto);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/exportActivityAwardRecord")
    ResultBean<Boolean> exportActivityAwardRecord(@RequestBody MktpActivityAwardRequestDto dto){
        return remoteExportService.exportActivityAwardRecord(dto);
    }

    @RequestMapping(method = RequestMethod.POST, value = "/exportActivityInviteRecord")
    ResultBean<Boolean> exportActivityInviteRecord(@RequestBody MktpActivityJoinRequestDto dto){
        return remoteExportService.exportActivityInviteRecord(dto);
    }

}
