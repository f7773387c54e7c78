/*
 * Collects int resource identifiers in one place as public static final fields, with no methods
 * and no state beyond these constants. The first block assigns bare integer literals, grouped by
 * letter under names such as resourceIdA and resourceIdLowerA. The second block copies each value
 * from the R.string field of the same name. Callers read the fields directly, so there is no call
 * order to respect and nothing to initialise.
 */
package com.velrodor.user;

import com.znz.goldfinger.R;

/**
 * 全局变量资源id-主
 */
public final class UserResourceIdsPrimary {
    /**
     * Each field set from a literal is a compile-time constant, so javac inlines its value into
     * every class that reads it. For example, a caller using resourceIdA compiles in 2131757128
     * directly. Changing a value here takes effect in that caller only after the caller is also
     * recompiled.
     */
    public static final int resourceIdLowerA = 2131755359;
    public static final int resourceIdA      = 2131757128;
    public static final int resourceIdLowerA0 = 2131757181;
    public static final int resourceIdA0      = 2131757236;
    public static final int resourceIdLowerA1 = 2131757312;
    public static final int resourceIdA1      = 2131757418;
    /**
     * These literals are fixed in source and keep their values whatever R holds. The fields from
     * accountErrorCodeMinus90001 onward differ: they read R.string, so they take whatever R holds
     * when this class is built.
     */
    public static final int resourceIdLowerA2 = 2131757479;
    /**
     * Within each letter the block pairs an upper name with a Lower name, plus their 0, 1 and
     * sometimes 2 suffixes. The declaration order inside a group varies, as here where resourceIdB
     * comes before resourceIdLowerB, so find a field by name rather than by position.
     */
    public static final int resourceIdB      = 2131757141;
    public static final int resourceIdLowerB = 2131755368;
    public static final int resourceIdLowerB0 = 2131757182;
    public static final int resourceIdB0      = 2131757238;
    public static final int resourceIdLowerB1 = 2131757313;
    public static final int resourceIdB1      = 2131757421;
    /**
     * The 2 suffix appears only on Lower names and only for letters A to H. No resourceIdA2 or
     * resourceIdLowerI2 is declared, so code that names one will not compile.
     */
    public static final int resourceIdLowerB2 = 2131757482;
    public static final int resourceIdC      = 2131757143;
    public static final int resourceIdLowerC = 2131755372;
    public static final int resourceIdLowerC0 = 2131757183;
    public static final int resourceIdC0      = 2131757239;
    public static final int resourceIdLowerC1 = 2131757323;
    public static final int resourceIdC1      = 2131757423;
    public static final int resourceIdLowerC2 = 2131757485;
    public static final int resourceIdD      = 2131757145;
    public static final int resourceIdLowerD = 2131755373;
    public static final int resourceIdLowerD0 = 2131757184;
    public static final int resourceIdD0      = 2131757240;
    public static final int resourceIdLowerD1 = 2131757324;
    public static final int resourceIdD1      = 2131757425;
    public static final int resourceIdLowerD2 = 2131757486;
    public static final int resourceIdE      = 2131757152;
    public static final int resourceIdLowerE = 2131755445;
    public static final int resourceIdLowerE0 = 2131757187;
    public static final int resourceIdE0      = 2131757242;
    public static final int resourceIdLowerE1 = 2131757327;
    public static final int resourceIdE1      = 2131757431;
    public static final int resourceIdLowerE2 = 2131757487;
    public static final int resourceIdF      = 2131757153;
    public static final int resourceIdLowerF = 2131755446;
    public static final int resourceIdLowerF0 = 2131757190;
    public static final int resourceIdF0      = 2131757246;
    public static final int resourceIdLowerF1 = 2131757332;
    public static final int resourceIdF1      = 2131757439;
    public static final int resourceIdLowerF2 = 2131757488;
    public static final int resourceIdG      = 2131757154;
    public static final int resourceIdLowerG = 2131755532;
    public static final int resourceIdLowerG0 = 2131757191;
    public static final int resourceIdG0      = 2131757260;
    public static final int resourceIdLowerG1 = 2131757343;
    public static final int resourceIdG1      = 2131757441;
    public static final int resourceIdLowerG2 = 2131757489;
    /**
     * From H the order shifts again: resourceIdLowerH precedes resourceIdH, and below,
     * resourceIdH1 precedes resourceIdLowerH1.
     */
    public static final int resourceIdLowerH = 2131755596;
    public static final int resourceIdH      = 2131757157;
    public static final int resourceIdLowerH0 = 2131757192;
    public static final int resourceIdH0      = 2131757262;
    public static final int resourceIdH1      = 2131757444;
    public static final int resourceIdLowerH1 = 2131757344;
    public static final int resourceIdI      = 2131757158;
    public static final int resourceIdLowerH2 = 2131757490;
    public static final int resourceIdI0      = 2131757263;
    public static final int resourceIdI1      = 2131757445;
    public static final int resourceIdLowerI = 2131756830;
    public static final int resourceIdLowerI0 = 2131757193;
    public static final int resourceIdLowerI1 = 2131757346;
    /**
     * From J to Z each group holds six names: the upper and Lower forms with no suffix, with 0,
     * and with 1. Which of the 1-suffixed pair comes first changes between letters.
     */
    public static final int resourceIdLowerJ = 2131756831;
    public static final int resourceIdJ      = 2131757159;
    public static final int resourceIdLowerJ0 = 2131757195;
    public static final int resourceIdJ0      = 2131757264;
    public static final int resourceIdJ1      = 2131757446;
    public static final int resourceIdLowerJ1 = 2131757347;
    public static final int resourceIdLowerK = 2131757013;
    public static final int resourceIdK      = 2131757160;
    public static final int resourceIdLowerK0 = 2131757196;
    public static final int resourceIdK0      = 2131757269;
    public static final int resourceIdK1      = 2131757447;
    public static final int resourceIdLowerK1 = 2131757348;
    public static final int resourceIdLowerL = 2131757061;
    public static final int resourceIdL      = 2131757161;
    public static final int resourceIdLowerL0 = 2131757197;
    public static final int resourceIdL0      = 2131757270;
    public static final int resourceIdL1      = 2131757448;
    public static final int resourceIdLowerL1 = 2131757349;
    public static final int resourceIdLowerM = 2131757089;
    public static final int resourceIdM      = 2131757162;
    public static final int resourceIdLowerM0 = 2131757198;
    public static final int resourceIdM0      = 2131757271;
    public static final int resourceIdLowerM1 = 2131757351;
    public static final int resourceIdM1      = 2131757449;
    public static final int resourceIdLowerN = 2131757090;
    public static final int resourceIdN      = 2131757163;
    public static final int resourceIdLowerN0 = 2131757206;
    public static final int resourceIdN0      = 2131757273;
    public static final int resourceIdLowerN1 = 2131757352;
    public static final int resourceIdN1      = 2131757451;
    public static final int resourceIdLowerO = 2131757091;
    public static final int resourceIdO      = 2131757164;
    public static final int resourceIdLowerO0 = 2131757207;
    public static final int resourceIdO0      = 2131757286;
    public static final int resourceIdLowerO1 = 2131757353;
    public static final int resourceIdO1      = 2131757455;
    public static final int resourceIdLowerP = 2131757096;
    public static final int resourceIdP      = 2131757165;
    public static final int resourceIdLowerP0 = 2131757211;
    public static final int resourceIdP0      = 2131757288;
    public static final int resourceIdLowerP1 = 2131757354;
    public static final int resourceIdP1      = 2131757456;
    public static final int resourceIdLowerQ = 2131757100;
    public static final int resourceIdQ      = 2131757167;
    public static final int resourceIdLowerQ0 = 2131757213;
    public static final int resourceIdQ0      = 2131757289;
    public static final int resourceIdLowerQ1 = 2131757364;
    public static final int resourceIdQ1      = 2131757457;
    public static final int resourceIdLowerR = 2131757101;
    public static final int resourceIdR      = 2131757168;
    public static final int resourceIdLowerR0 = 2131757214;
    public static final int resourceIdR0      = 2131757291;
    public static final int resourceIdLowerR1 = 2131757365;
    public static final int resourceIdR1      = 2131757459;
    public static final int resourceIdLowerS = 2131757102;
    public static final int resourceIdS      = 2131757169;
    public static final int resourceIdLowerS0 = 2131757215;
    public static final int resourceIdS0      = 2131757297;
    public static final int resourceIdLowerS1 = 2131757367;
    public static final int resourceIdS1      = 2131757460;
    public static final int resourceIdLowerT = 2131757105;
    public static final int resourceIdT      = 2131757170;
    public static final int resourceIdLowerT0 = 2131757217;
    public static final int resourceIdT0      = 2131757305;
    /**
     * resourceIdT1 is declared ahead of resourceIdLowerT1, and U through Z keep that order. M
     * through S put the Lower 1 name first instead.
     */
    public static final int resourceIdT1      = 2131757462;
    public static final int resourceIdLowerT1 = 2131757388;
    public static final int resourceIdLowerU = 2131757106;
    public static final int resourceIdU      = 2131757171;
    public static final int resourceIdLowerU0 = 2131757219;
    public static final int resourceIdU0      = 2131757306;
    public static final int resourceIdU1      = 2131757463;
    public static final int resourceIdLowerU1 = 2131757405;
    public static final int resourceIdLowerV = 2131757109;
    public static final int resourceIdV      = 2131757173;
    public static final int resourceIdLowerV0 = 2131757225;
    public static final int resourceIdV0      = 2131757307;
    public static final int resourceIdV1      = 2131757464;
    public static final int resourceIdLowerV1 = 2131757406;
    public static final int resourceIdLowerW = 2131757115;
    public static final int resourceIdW      = 2131757175;
    public static final int resourceIdLowerW0 = 2131757227;
    public static final int resourceIdW0      = 2131757308;
    public static final int resourceIdW1      = 2131757465;
    public static final int resourceIdLowerW1 = 2131757407;
    public static final int resourceIdLowerX = 2131757124;
    public static final int resourceIdX      = 2131757176;
    public static final int resourceIdLowerX0 = 2131757230;
    public static final int resourceIdX0      = 2131757309;
    public static final int resourceIdX1      = 2131757466;
    public static final int resourceIdLowerX1 = 2131757411;
    public static final int resourceIdLowerY = 2131757125;
    public static final int resourceIdY      = 2131757177;
    public static final int resourceIdLowerY0 = 2131757233;
    public static final int resourceIdY0      = 2131757310;
    public static final int resourceIdY1      = 2131757476;
    public static final int resourceIdLowerY1 = 2131757412;
    /**
     * The Z group ends the literal block; every field after resourceIdLowerZ1 takes its value from
     * R.string rather than from a literal.
     */
    public static final int resourceIdLowerZ = 2131757127;
    public static final int resourceIdZ      = 2131757179;
    public static final int resourceIdLowerZ0 = 2131757235;
    public static final int resourceIdZ0      = 2131757311;
    public static final int resourceIdZ1      = 2131757477;
    public static final int resourceIdLowerZ1 = 2131757415;
    /**
     * From here each field takes the value of the R.string field with the identical name. Renaming
     * or deleting that R.string field stops this class from compiling until the name used here is
     * changed to match.
     */
    public static final int accountErrorCodeMinus90001 = R.string.accountErrorCodeMinus90001;
    /**
     * cancel and dialogCancel read different R.string fields, as do codeMessageMinus1,
     * errorMessageCodeMinus1 and verifyErrorCodeMinus1. None of them is an alias of another in
     * this class, however alike the names look.
     */
    public static final int cancel = R.string.cancel;
    public static final int cancelAccountFailed = R.string.cancelAccountFailed;
    public static final int cancelAccountMessage = R.string.cancelAccountMessage;
    public static final int codeMessageMinus1 = R.string.codeMessageMinus1;
    public static final int codeMessageMinus100 = R.string.codeMessageMinus100;
    public static final int customerPhoneLabel = R.string.customerPhoneLabel;
    public static final int customerPhoneNumber = R.string.customerPhoneNumber;
    public static final int defaultCodeMessage = R.string.defaultCodeMessage;
    public static final int defaultFailureMessage = R.string.defaultFailureMessage;
    public static final int defaultServiceTip = R.string.defaultServiceTip;
    public static final int defaultTradeErrorMessage = R.string.defaultTradeErrorMessage;
    public static final int dialogCancel = R.string.dialogCancel;
    public static final int dialogConfirm = R.string.dialogConfirm;
    /**
     * The names in this block sort as text, not by number. For example, errorMessageCodeMinus100
     * sits before errorMessageCodeMinus14, which sits before errorMessageCodeMinus2. The whole
     * block runs in that text order from accountErrorCodeMinus90001 to verifyErrorCodeMinus90001.
     */
    public static final int errorMessageCodeMinus1 = R.string.errorMessageCodeMinus1;
    public static final int errorMessageCodeMinus100 = R.string.errorMessageCodeMinus100;
    public static final int errorMessageCodeMinus14 = R.string.errorMessageCodeMinus14;
    public static final int errorMessageCodeMinus15 = R.string.errorMessageCodeMinus15;
    public static final int errorMessageCodeMinus2 = R.string.errorMessageCodeMinus2;
    public static final int errorMessageCodeMinus6 = R.string.errorMessageCodeMinus6;
    public static final int fallbackErrorMessage = R.string.fallbackErrorMessage;
    public static final int loginWarnMessage = R.string.loginWarnMessage;
    public static final int logoutConfirm = R.string.logoutConfirm;
    public static final int logoutConfirmMessage = R.string.logoutConfirmMessage;
    public static final int logoutSuccess = R.string.logoutSuccess;
    public static final int notLoginNickName = R.string.notLoginNickName;
    public static final int notLoginTip = R.string.notLoginTip;
    /**
     * Names here mix camelCase and snake_case, as with optional_add_tip beside passwordHint. Each
     * field copies the exact spelling of its R.string field, because the right-hand name must
     * match R for the class to compile.
     */
    public static final int optional_add_tip = R.string.optional_add_tip;
    public static final int optional_del_tip = R.string.optional_del_tip;
    public static final int orderErrorCodeMinus10 = R.string.orderErrorCodeMinus10;
    public static final int orderErrorCodeMinus11 = R.string.orderErrorCodeMinus11;
    public static final int passwordHint = R.string.passwordHint;
    public static final int sendMsgTextFormat = R.string.sendMsgTextFormat;
    public static final int sendMsgTipFormat = R.string.sendMsgTipFormat;
    public static final int serviceText = R.string.serviceText;
    /**
     * serviceText, serviceTextAltId, serviceTextOneId and serviceTextTwoId each read their own
     * R.string field. The Id suffix on three of them changes nothing in how the value is obtained.
     */
    public static final int serviceTextAltId = R.string.serviceTextAltId;
    public static final int serviceTextOneId = R.string.serviceTextOneId;
    public static final int serviceTextTwoId = R.string.serviceTextTwoId;
    public static final int serviceTip = R.string.serviceTip;
    public static final int smsCodeErrorDefault = R.string.smsCodeErrorDefault;
    public static final int smsCodeSendFailed = R.string.smsCodeSendFailed;
    public static final int smsCodeSent = R.string.smsCodeSent;
    public static final int smsCodeSentTip = R.string.smsCodeSentTip;
    public static final int tradeErrorCodeMinus4 = R.string.tradeErrorCodeMinus4;
    public static final int tradeErrorCodeMinus9 = R.string.tradeErrorCodeMinus9;
    public static final int unbindTipFormat = R.string.unbindTipFormat;
    /**
     * The user_ fields follow the same text order as the rest of the block. For example,
     * user_change_password_sms_title precedes user_change_password_title, because s sorts before
     * t.
     */
    public static final int user_change_password_failed = R.string.user_change_password_failed;
    public static final int user_change_password_sms_title = R.string.user_change_password_sms_title;
    public static final int user_change_password_title = R.string.user_change_password_title;
    public static final int user_confirm_password_hint = R.string.user_confirm_password_hint;
    public static final int user_find_password_action = R.string.user_find_password_action;
    public static final int user_find_password_hint = R.string.user_find_password_hint;
    public static final int user_find_password_subtitle = R.string.user_find_password_subtitle;
    public static final int user_find_password_title = R.string.user_find_password_title;
    public static final int user_new_password_hint = R.string.user_new_password_hint;
    public static final int user_new_password_sms_hint = R.string.user_new_password_sms_hint;
    public static final int user_old_password_hint = R.string.user_old_password_hint;
    public static final int user_password_length_invalid = R.string.user_password_length_invalid;
    public static final int user_password_not_match = R.string.user_password_not_match;
    public static final int user_password_same_as_old = R.string.user_password_same_as_old;
    public static final int user_sms_code_send_failed = R.string.user_sms_code_send_failed;
    public static final int user_sms_code_send_success = R.string.user_sms_code_send_success;
    public static final int user_sms_code_sent_to_phone = R.string.user_sms_code_sent_to_phone;
    public static final int user_use_old_password = R.string.user_use_old_password;
    public static final int user_use_sms_code = R.string.user_use_sms_code;
    /**
     * verifyErrorCodeMinus90001 and accountErrorCodeMinus90001 share the Minus90001 ending but
     * read separate R.string fields. Here the prefix, not the number, decides which value a caller
     * gets.
     */
    public static final int verifyErrorCodeMinus1 = R.string.verifyErrorCodeMinus1;
    public static final int verifyErrorCodeMinus10 = R.string.verifyErrorCodeMinus10;
    public static final int verifyErrorCodeMinus16 = R.string.verifyErrorCodeMinus16;
    public static final int verifyErrorCodeMinus5 = R.string.verifyErrorCodeMinus5;
    public static final int verifyErrorCodeMinus90001 = R.string.verifyErrorCodeMinus90001;
}
