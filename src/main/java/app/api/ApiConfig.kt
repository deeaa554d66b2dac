/*
 * Central table of server addresses and endpoint paths. baseUrl and wsUrl are picked once, when
 * the object is first touched, from the stored int isChina: 0 or an absent key selects the
 * international hosts, and any other value selects the local ones. h5Url is likewise fixed from
 * the locale that is current at that moment. Later changes to either setting reach these vars only
 * if they are assigned again. baseUrl carries RxHttp's @DefaultDomain, so the relative paths below
 * are resolved against it. Most paths have no leading slash, a few start with a slash, and some
 * end in ? or / so that text the caller adds follows directly.
 */
package app.api

import locale.LocaleUtils
import rxhttp.wrapper.annotation.DefaultDomain
import storage.KeyValueStore
import java.util.Locale

/**
 * API接口配置
 * 接口地址统一管理
 */
object ApiConfig {

    //api根路径
    @DefaultDomain
    var baseUrl: String = if (KeyValueStore.get().getInt("isChina", 0) == 0) {
        "https://www.api-intl.example:8083/" //国际套餐
    } else {
        "https://www.api-local.example:8083/" //国内套餐
    }


    //WebSocket地址
    var wsUrl = if (KeyValueStore.get().getInt("isChina", 0) == 0) {
        "wss://www.api-intl.example:8080/ws" //国际套餐
    } else {
        "wss://www.api-local.example:8080/ws" //国内套餐
    }

    //内置网页
    var webUrl = "https://www.web-main.example/mobile/"

    //内置网页(按当前语言选择)
    var h5Url =
        if (LocaleUtils.isLocale(LocaleUtils.currentLocale(), Locale.CHINA)) {
            "https://www.web-main.example/mobile/?lang=zh#/pages"
        } else if (LocaleUtils.isLocale(LocaleUtils.currentLocale(), Locale.TAIWAN)) {
            "http://www.web-hk.example/mobile/?lang=hk#/pages"
        } else if (LocaleUtils.isLocale(LocaleUtils.currentLocale(), Locale.ENGLISH)) {
            "https://www.web-en.example/mobile/?lang=en#/pages"
        } else {
            "https://www.web-main.example/mobile/?lang=hk#/pages"
        }
    //用户自己设置消息
    const val userSetMessage = "user/setMessage"
    /**
     * A bare single-segment path with no controller prefix; the other multimachine paths share
     * this form except multimachineSubscribe.
     */
    const val multimachineDelete = "multimachineDelete"
    /**
     * Uses the same setlist action name as historySetList, but under the alarm prefix.
     */
    const val alarmSetList = "alarm/setlist"
    /**
     * gensetMyList goes through the genset prefix while getMyGenList is a bare segment; they are
     * two separate paths, not aliases.
     */
    const val gensetMyList = "genset/mylist"
    const val getMyGenList = "getMyGenList"
    const val alarmSelectAlarmItem = "alarm/selectAlarmItem"
    /**
     * The value spells Runningtime with a lower-case t, unlike the constant's name; the string,
     * not the name, is what gets sent.
     */
    const val getRunningTime = "getRunningtime"
    /**
     * getNewVersion, getRankingList and getRunningTime share the bare get-prefixed form with no
     * slash and no controller.
     */
    const val getNewVersion = "getNewVersion"
    const val historySetList = "history/setlist"
    const val getRankingList = "getRankingList"

    //注销
    const val logoutRequest = "logout"

    //查询历史记录项目列表
    const val historySelectHistoryItem = "history/selectHistoryItem"

    //gitem列表
    const val gitemList = "gitem/list"
    const val iotCardInfo = "iotcard/getinfo"
    /**
     * Pairs with alarmChart further down; both use a chart action under their own prefix.
     */
    const val historyChart = "history/chart"

    //gitem撤销设置发电机
    const val gitemRevokeGenset = "gitem/revokegenset"
    /**
     * Single-collector counterpart of deviceDataMultiStatus, whose path is spelled getmutilstatus;
     * each string is sent exactly as written.
     */
    const val deviceDataStatus = "devicedata/getstatus"
    /**
     * Uses camel-case logInfo inside the path, unlike the all-lower-case devicedata paths;
     * siteLogRunRecord follows the same casing.
     */
    const val siteLogInfo = "site/logInfo"

    //gitem接收设置发电机
    const val gitemReceiveGenset = "gitem/receivegenset"

    //devicedata实时数据获取多个收集器的状态
    const val deviceDataMultiStatus = "devicedata/getmutilstatus"
    const val siteLogRunRecord = "site/logRunRecord"

    //gitem拒绝设置发电机
    const val gitemRejectGenset = "gitem/rejectgenset"

    //devicedata发送操作指令
    const val deviceDataSendAction = "devicedata/sendaction"

    //调峰调压策略列表
    const val tacticPeakLoadList = "tacticpeakload/list"
    /**
     * modemList, brandList, moduleList and seriesList all take the plain form name/list under
     * their own prefix.
     */
    const val modemList = "modem/list"

    //devicedata重启modem
    const val deviceDataRestartModem = "devicedata/restartmodem"

    //调峰调压策略修改
    const val tacticPeakLoadUpdate = "tacticpeakload/update"
    const val brandList = "brand/list"

    //devicedata获取收集器连接状态
    const val deviceDataMonitor = "devicedata/getmonitor"
    /**
     * Lower-case tactictimedata here, while tacticTimeDataUpdate writes tacticTimeData; the two
     * strings differ in case and are not interchangeable.
     */
    const val tacticTimeDataList = "tactictimedata/list"
    const val moduleList = "module/list"
    /**
     * Both segments are camel case, unlike the lower-case devicedata monitor paths such as
     * deviceDataMonitor.
     */
    const val realTimeDataMonitorList = "realTimeData/monitorList"

    //tacticTimeData修改
    const val tacticTimeDataUpdate = "tacticTimeData/update"
    const val seriesList = "series/list"

    //deviceitems重置设备
    const val deviceItemsReset = "deviceitems/reset"
    /**
     * Read side of tacticPriceUpdate; the two share the tacticprice prefix.
     */
    const val tacticPriceList = "tacticprice/list"

    //genset添加发电机
    const val gensetAdd = "genset/add"

    //deviceitems修改
    const val deviceItemsEdit = "deviceitems/edit"

    //tacticprice修改
    const val tacticPriceUpdate = "tacticprice/update"

    //genset上传发电机图片
    const val gensetUploadImage = "genset/uploadGensetImage"

    //devicedata获取指定字段实时数据状态
    const val deviceDataMonitorWithSelect = "devicedata/getmonitorwithselect"
    /**
     * The tactictime prefix is distinct from tactictimedata, which tacticTimeDataList uses.
     */
    const val tacticTimeList = "tactictime/list"

    //genset修改
    const val gensetUpdate = "genset/update"

    /**
     * Shares the deviceitems prefix with deviceItemsReset and deviceItemsEdit.
     */
    const val deviceItemsSelectPhone = "deviceitems/selectphone"
    /**
     * Read counterpart of tacticSystemUpdate under the same tacticsystem prefix.
     */
    const val tacticSystemInfo = "tacticsystem/info"

    //genset删除发电机
    const val gensetDelete = "genset/del"

    //devicedata获取实时数据报警历史数据
    const val deviceDataAlarmHistory = "devicedata/getalarmhistory"
    const val tacticSystemUpdate = "tacticsystem/update"

    //subgenset添加系统(子系统)
    const val subGensetAdd = "subgenset/add"

    //devicedata实时历史数据
    const val deviceDataHistory = "devicedata/gethistory"
    /**
     * tacticselectelectric and tacticselecttime are separate prefixes, and each exposes only a
     * list action in this table.
     */
    const val tacticSelectElectricList = "tacticselectelectric/list"

    //subgenset删除系统(子系统)
    const val subGensetDelete = "subgenset/del"

    //genset修改发电机带modem等数据
    const val gensetUpdateSetModem = "genset/updatesetmodem"
    const val tacticSelectTimeList = "tacticselecttime/list"

    //genset账号所有设备列表带权限
    const val gensetUserAllAuth = "genset/userallauth"

    //genset修改发电机带module等数据
    const val gensetUpdateSetModule = "genset/updatesetmodule"
    /**
     * Lists under the tacticlog prefix; no matching write path is defined in this table.
     */
    const val tacticLogList = "tacticlog/list"

    //genset信息
    const val gensetInfo = "genset/info"

    //configdata读取实体机配置
    const val configDataReadNew = "configdata/readconfignew"
    /**
     * Camel-case action under ems; it is distinct from deviceDataEmsSendAction, which goes through
     * the devicedata prefix.
     */
    const val emsSendTactic = "ems/sendTactic"

    //genset查询基础信息
    const val gensetReportOne = "genset/reportone"

    //configdata修改实体机配置
    const val configDataWriteNew = "configdata/writeconfignew"

    //baoxiu添加报修
    const val repairAdd = "baoxiu/add"

    //userlog分页日志列表
    const val userLogList = "userlog/list"

    //company获取我的公司
    const val companyUserCompanyList = "company/getUserCompanyList"

    //baoxiu报修列表
    const val repairList = "baoxiu/list"

    //genset发电机转移设备
    const val gensetTransferDevice = "genset/transferdevice"

    //company公司获取公司信息
    const val companyInfo = "company/getinfo"

    //baoxiu我的报修
    const val repairMy = "baoxiu/my"

    //sub分页查询列表
    const val subList = "sub/list"

    //companyuser用户列表
    const val companyUserList = "companyuser/list?"

    //baoxiu修改报修
    const val repairUpdate = "baoxiu/update"

    //sub修改
    const val subUpdate = "sub/update"

    //companyuser修改用户信息
    const val companyUserUpdate = "companyuser/update"

    //diagnose数据列表
    const val diagnoseData = "diagnose/data"

    //sub删除系统
    const val subDelete = "sub/del"

    //companyuser获取用户信息
    const val companyUserInfo = "companyuser/getinfo/"

    //diagnose项目列表
    const val diagnoseRange = "diagnose/range"

    //role数据权限角色列表
    const val roleDataAuth = "role/getDataAuthRole"

    //companyuser删除用户
    const val companyUserDelete = "companyuser/del/"

    //videoAccount获取摄像机账号列表
    const val videoAccountList = "videoAccount/list"

    //maintainitem分页列表
    const val maintainItemList = "maintainitem/list"

    //userapply分页查询列表
    const val userApplyList = "userapply/list?"

    //videoAccount添加
    const val videoAccountAdd = "videoAccount/add"

    //maintainitem数据处理
    const val maintainItemStatus = "maintainitem/status"

    //userapply修改 通过或者拒绝
    const val userApplyReview = "userapply/review"

    //videoAccount删除
    const val videoAccountDelete = "videoAccount/del"

    //maintainitem添加
    const val maintainItemAdd = "maintainitem/add"

    //companyuser获取用户被指派的发电机列表
    const val companyUserZhipaiGenset = "companyuser/zhipaiGenset?"

    //videoAccount修改
    const val videoAccountUpdate = "videoAccount/update"

    //maintainitem修改
    const val maintainItemEdit = "maintainitem/edit"

    //genset数据列表带权限
    const val gensetList = "genset/list"

    //videoMonitor获取监控地址列表
    const val videoMonitorList = "videoMonitor/list"

    //行车路线
    const val getRoute = "getRoute"

    //maintainitem删除
    const val maintainItemDelete = "maintainitem/del"

    //companyuser删除指派
    const val companyUserZhipaiDelete = "companyuser/zhipaiDel"

    //videoMonitor添加监控地址
    const val videoMonitorAdd = "videoMonitor/add"

    //分享地址
    const val shareUrlPath = "/my/fenxiang?type=phone"

    //maintaincycle分页列表
    const val maintainCycleList = "maintaincycle/list"

    //companyuser修改指派
    const val companyUserZhipaiUpdate = "companyuser/zhipaiUpdate"

    //videoMonitor修改云监控
    const val videoMonitorUpdate = "videoMonitor/update"

    //上传发电机图片
    const val gensetImageDir = "uploads/gensetimg/"

    //maintaincycle添加
    const val maintainCycleAdd = "maintaincycle/add"

    //companyuser指派用户给发电机
    const val companyUserZhipaiAdd = "companyuser/zhipaiAdd"

    //videoMonitor删除云监控
    const val videoMonitorDelete = "videoMonitor/del"

    //上传用户头像图片
    const val userPhotoDir = "uploads/userphoto/"

    //maintaincycle修改
    const val maintainCycleEdit = "maintaincycle/edit"

    //department部门列表
    const val departmentList = "department/list"

    //videoMonitor2获取监控地址列表
    const val videoMonitor2List = "videoMonitor2/list"

    //公司图片上传路径
    const val companyImageDir = "uploads/company/"

    //maintaincycle删除
    const val maintainCycleDelete = "maintaincycle/del"

    //角色列表
    const val roleList = "role/list?"

    //videoGenset获取发电机对应监控地址列表
    const val videoGensetList = "videoGenset/list"

    //隐私政策
    const val privacyPolicy = "yinsi"

    //maintaindetail分页列表
    const val maintainDetailList = "maintaindetail/list"

    //company根据标识符获取公司信息
    const val companyGetIdentifier = "company/getIdentifie/"

    //videoGenset添加
    const val videoGensetAdd = "videoGenset/add"

    //用户协议
    const val userAgreement = "xieyis"

    //maintaindetail添加
    const val maintainDetailAdd = "maintaindetail/add"

    //userapply添加
    const val userApplyAdd = "/userapply/add"

    //videoGenset删除
    const val videoGensetDelete = "videoGenset/del"

    //user用户登录
    const val userLogin = "user/login"

    //maintaindetail维修订单详情修改
    const val maintainDetailEdit = "maintaindetail/edit"

    //department调岗接口
    const val departmentAdjusting = "department/adjusting"

    //user用户注册
    const val userRegister = "user/register"

    //maintaindetail删除
    const val maintainDetailDelete = "maintaindetail/del"

    //devicedata发送ems操作指令
    const val deviceDataEmsSendAction = "devicedata/emsSendAction"

    //user忘记密码
    const val userForgetPassword = "user/forgetPassword"

    //genset获取设备根据状态的chart数据
    const val gensetNav = "genset/getNav"

    //site站点列表
    const val siteList = "site/list"
    /**
     * Holds the same string as logoutRequest, so both constants reach the same path.
     */
    const val logout = "logout"

    //genset获取分组数据
    const val gensetZuItem = "genset/getZuItem"

    //site查询站点信息
    const val siteInfo = "site/getInfo"

    //获取登录用户
    const val userInfo = "user/info"

    //genset获取实体机地理坐标
    const val gensetConfigCoord = "genset/getConfigCoord"

    //site添加站点
    const val siteAdd = "site/add"

    //修改密码
    const val userPassword = "user/password"

    //genset获取实体机所有参数默认值
    const val gensetConfigDefault = "genset/getConfigDefault"

    //site修改站点
    const val siteEdit = "site/edit"

    //修改用户信息
    const val userUpdate = "user/update"

    //genset读取实体机参数
    const val gensetConfigRead = "genset/getConfigRead"

    //siteDevice设备列表
    const val siteDeviceList = "siteDevice/list"

    //修改用户 公司id
    const val userUpdateId = "user/updateUserid"

    //genset修改电子围栏
    const val gensetUpdateFence = "genset/updateFence"

    //siteDevice设备信息
    const val siteDeviceInfo = "siteDevice/info"

    //修改头像
    const val userUploadPhoto = "/user/uploadPhoto"

    //genset查看历史位置数据
    const val gensetTrack = "genset/guiji"

    //siteDevice图表
    const val siteDeviceIcon = "siteDevice/getTubiao"
    /**
     * Starts with a slash, like userUploadPhoto, faqList, userDelete and userApplyAdd, whereas
     * most paths here are relative with no leading slash.
     */
    const val userFeedbackAdd = "/user/feedbackadd" //用户反馈
    const val multimachineList = "multimachineList"

    //siteDevice设备详情
    const val siteDeviceDetail = "siteDevice/detail"
    /**
     * A bare path with a leading slash and no controller prefix.
     */
    const val faqList = "/getFaqLists" //常见问题
    const val multimachineInfo = "multimachineInfo"

    //siteDevice模块动作
    const val siteDeviceModuleAction = "siteDevice/getModuleAction"
    /**
     * A bare segment; compare userSetMessage and userUpMessage, which sit under the user prefix.
     */
    const val sendMessage = "sendMessage"
    const val multimachineUpdate = "multimachineUpdate"

    //alarm报警列表(分页)
    const val alarmList = "alarm/list"
    const val userDelete = "/user/delUser" //注销账号
    const val multimachineAdd = "multimachineAdd"

    //alarm报警信息
    const val alarmInfo = "alarm/info"

    /**
     * Uses lower-case upmessage, while userSetMessage uses camel-case setMessage.
     */
    const val userUpMessage = "user/upmessage"
    /**
     * Uses the plural multimachines prefix with a slash, unlike the single-segment multimachine
     * paths around it.
     */
    const val multimachineSubscribe = "multimachines/subscribe"

    //alarm图表数据
    const val alarmChart = "alarm/chart"
}
