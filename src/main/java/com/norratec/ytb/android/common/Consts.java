/*
 * Holds every server address the app calls, grouped by area, plus SDK identifiers and the object
 * store's bucket name. Each address is BASE_URL followed by a path, so changing the base moves all
 * of them together. The base is worked out once, when the class is initialized, and stays fixed
 * for the life of the process.
 */
package com.norratec.ytb.android.common;

/**
 * Server addresses and SDK keys. Every address hangs off BASE_URL, which is one setting: the
 * system property "ytb.server" (for example http://127.0.0.1:8080/), so no address is fixed in code.
 */
public class Consts {

    /**
     * Static fields are set in declaration order, and the compiler rejects a simple-name use of
     * BASE_URL above this declaration, so it must stay before every field that concatenates it.
     */
    public static final String BASE_URL = baseUrl();

    /**
     * The property is read each time this runs, but it runs only once, from BASE_URL's
     * initializer; setting the property later changes nothing.
     */
    private static String baseUrl() {
        // When the property is unset, a local default is used instead.
        String url = System.getProperty("ytb.server", "http://localhost:8080/");
        // A missing trailing slash is added, so "host:8080" and "host:8080/" give the same base,
        // and BASE_URL plus a path always has exactly one separator between them.
        return url.endsWith("/") ? url : url + "/";
    }

    public static final String RC_APP_KEY = "ytb-im-app-key";
    public static final String WX_APP_ID = "wx-ytb-app";
    public static final String WX_APP_SECRET = "wx-ytb-secret";

    // Object store for avatars and pictures
    public static final String OSS_ENDPOINT = BASE_URL + "oss";
    /**
     * This is only a bucket name. The endpoint above is read by AppManager.getOssObject, which
     * keeps its scheme, host and port and does not pass on its path.
     */
    public static final String OSS_BUCKET_NAME = "ytb-images";

    // Pages
    public static final String AGREEMENT_URL = BASE_URL + "page/agreement.html";
    public static final String PRIVATE_URL = BASE_URL + "page/private.html";
    public static final String WITHDRAW_ARGEEMENT_URL = BASE_URL + "page/withdraw.html";

    // Account
    public static final String LOGIN_PATH = BASE_URL + "account/login";
    /**
     * Account endpoints use the account prefix and profile endpoints the user prefix, although
     * both share this section.
     */
    public static final String SEND_VER_CODE_PATH = BASE_URL + "account/sendVerCode";
    public static final String REGISTER_PATH = BASE_URL + "account/register";
    public static final String MODIFY_LOING_PWD_PATH = BASE_URL + "account/modifyLoginPwd";
    public static final String SET_NEW_LOGIN_PWD_PATH = BASE_URL + "account/setNewLoginPwd";
    public static final String SET_SAFE_QUESTION_PATH = BASE_URL + "account/setSafeQuestion";
    public static final String GET_SAFE_QUESTION_PATH = BASE_URL + "account/getSafeQuestion";
    public static final String CHECK_SAFE_QUESTION_PATH = BASE_URL + "account/checkSafeQuestion";
    public static final String SET_PAY_PWD_PATH = BASE_URL + "account/setPayPwd";
    public static final String CHECK_PAY_PWD_PATH = BASE_URL + "account/checkPayPwd";
    public static final String MODIFY_PAY_PWD_PATH = BASE_URL + "account/modifyPayPwd";
    public static final String GET_USER_INFO_PATH = BASE_URL + "user/getUserInfo";
    public static final String GET_USER_INFO_BY_ID_PATH = BASE_URL + "user/getUserInfoById";
    public static final String MODIFY_USER_INFO_PATH = BASE_URL + "user/modifyUserInfo";
    /**
     * Fetched with a GET by AppManager.checkUpdate, whose response carries a version code and a
     * download URL.
     */
    public static final String UPDATE_APP = BASE_URL + "app/update";
    public static final String FEEDBACK_PATH = BASE_URL + "user/feedback";

    // Friends
    public static final String GET_FRIEND_LIST_PATH = BASE_URL + "friend/getFriendList";
    /**
     * The friend, request, blacklist and note-name endpoints all sit under the friend prefix.
     */
    public static final String GET_NEW_FRIEND_LIST_PATH = BASE_URL + "friend/getNewFriendList";
    public static final String CHECK_FRIEND_BY_MOBILE_PATH = BASE_URL + "friend/checkByMobile";
    public static final String MAKE_FRIEND_PATH = BASE_URL + "friend/makeFriend";
    public static final String ADD_FRIEND_PATH = BASE_URL + "friend/addFriend";
    public static final String REFUSE_FRIEND_PATH = BASE_URL + "friend/refuseFriend";
    public static final String DELETE_FRIEND_PATH = BASE_URL + "friend/deleteFriend";
    public static final String ADD_TO_BLACK_PATH = BASE_URL + "friend/addToBlack";
    public static final String REMOVE_BLACK_PATH = BASE_URL + "friend/removeBlack";
    public static final String GET_BLACK_LIST_PATH = BASE_URL + "friend/getBlackList";
    public static final String SET_NOTE_NAME_PATH = BASE_URL + "friend/setNoteName";

    // Groups
    public static final String GET_GROUP_DETAIL_PATH = BASE_URL + "group/getGroupDetail";
    /**
     * Every group endpoint sits under the group prefix, including the one whose name starts with
     * GET_SEARCH.
     */
    public static final String LEAVE_GROUP_PATH = BASE_URL + "group/leaveGroup";
    public static final String SET_NEED_INVITE_PATH = BASE_URL + "group/setNeedInvite";
    public static final String MODIFY_GROUP = BASE_URL + "group/modifyGroup";
    public static final String PROHIBIT = BASE_URL + "group/prohibit";
    public static final String GROUP_PROHIBIT = BASE_URL + "group/groupProhibit";
    public static final String JOIN_GROUP_BY_GROUP_QR_PATH = BASE_URL + "group/joinByQr";
    public static final String GET_SEARCH_HBBILL = BASE_URL + "group/searchHbBill";
    public static final String MODIFY_GROUP_NAME_PATH = BASE_URL + "group/modifyGroupName";
    public static final String SET_MY_GROUP_NICK_NAME_PATH = BASE_URL + "group/setMyNickName";
    public static final String CREATE_GROUP_PATH = BASE_URL + "group/createGroup";
    public static final String ADD_GROUP_MEMBERS_PATH = BASE_URL + "group/addMembers";
    public static final String REMOVE_GROUP_MEMBERS_PATH = BASE_URL + "group/removeMembers";
    public static final String SET_GROUP_NOTICE_PATH = BASE_URL + "group/setNotice";
    public static final String SET_GROUP_HEAD_PORTRAIT_PATH = BASE_URL + "group/setHeadPortrait";
    public static final String TRANSFER_GROUP_OWNER_PATH = BASE_URL + "group/transferOwner";
    public static final String SET_GROUP_ADMINS_PATH = BASE_URL + "group/setAdmins";

    // Red packets and transfers
    public static final String SEND_SINGLE_RP_PATH = BASE_URL + "redpacket/sendSingle";
    /**
     * Red-packet endpoints share one prefix and transfers another; the red-packet detail address
     * is listed among the transfer lines but keeps the red-packet prefix.
     */
    public static final String SEND_GROUP_RP_PATH = BASE_URL + "redpacket/sendGroup";
    public static final String GET_RP_COVER_PATH = BASE_URL + "redpacket/getCover";
    public static final String GET_SINGLE_RP_PATH = BASE_URL + "redpacket/getSingle";
    public static final String GET_GROUP_RP_PATH = BASE_URL + "redpacket/getGroup";
    public static final String TRANSFER_TO_USER_PATH = BASE_URL + "transfer/toUser";
    public static final String TRANSFER_TO_USER_QR_PATH = BASE_URL + "transfer/toUserByQr";
    public static final String GET_TRANSFER_COVER_PATH = BASE_URL + "transfer/getCover";
    public static final String CREATE_RECEIPTE_RQ_PATH = BASE_URL + "transfer/createReceiptQr";
    public static final String GET_RP_DETAIL_PATH = BASE_URL + "redpacket/getDetail";
    /**
     * TransferDetailActivity posts the transfer's trading id here as JSON.
     */
    public static final String RECEIVE_TRANSFER_PATH = BASE_URL + "transfer/receive";

    // Wallet
    public static final String GET_SMALL_CHANGE_PATH = BASE_URL + "wallet/getSmallChange";
    /**
     * Every wallet endpoint sits under the wallet prefix; the names without a _PATH suffix are
     * still full addresses like the rest.
     */
    public static final String GET_BANK_CARD_LIST = BASE_URL + "wallet/getBankCardList";
    public static final String CERTIFICATION = BASE_URL + "wallet/certification";
    public static final String AGREE_APPLY = BASE_URL + "wallet/agreeApply";
    public static final String AGREE_SMS = BASE_URL + "wallet/agreeSms";
    public static final String AGREE_CONFIRM = BASE_URL + "wallet/agreeConfirm";
    public static final String UN_BIND = BASE_URL + "wallet/unBind";
    public static final String PAY_APPLY_AGREE = BASE_URL + "wallet/payApplyAgree";
    public static final String PAY_SMS_AGREE = BASE_URL + "wallet/paySmsAgree";
    public static final String SURE_PAY = BASE_URL + "wallet/surePay";
    public static final String RECHARGE_PATH = BASE_URL + "wallet/recharge";
    public static final String GET_WHITHDRAW_CASH_FEE_RATE_PATH = BASE_URL + "wallet/getWithdrawCashFeeRate";
    public static final String WITHDRAW_BANK_CASH_PATH = BASE_URL + "wallet/withdrawBankCash";
    public static final String WITHDRAW_CASH_PATH = BASE_URL + "wallet/withdrawCash";
    public static final String GET_PAY_ACCOUNT_PATH = BASE_URL + "wallet/getPayAccount";
    public static final String BIND_PAY_ACCOUNT_PATH = BASE_URL + "wallet/bindPayAccount";
    public static final String RESET_PAY_PWD_PATH = BASE_URL + "wallet/resetPayPwd";
    public static final String GET_TRADING_LIST_PATH = BASE_URL + "wallet/getTradingList";

    // Collections
    public static final String GET_MY_COLLECTION_PATH = BASE_URL + "collection/getMyCollection";

    // Third-party sign-in
    public static final String AUTH_CHECK_TOKEN = BASE_URL + "auth/checkToken";
    /**
     * The sign-in endpoints, starting with AUTH_CHECK_TOKEN above, share the auth prefix.
     */
    public static final String AUTH_GET_CLIENT_INFO = BASE_URL + "auth/getClientInfo";
    public static final String AUTH_GET_CODE = BASE_URL + "auth/getCode";

    // Shop services (ServiceManager)
    public static final String SHOP_BASE_URL = BASE_URL + "shop/";
}
