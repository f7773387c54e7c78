package com.velrodor.user;

/**
 * View id constants used by findViewById and compared with View.getId() in click handlers; each
 * value must equal the id of the matching view in the inflated layout, or lookups return null and
 * clicks fall through unhandled.
 */
public final class UserResourceIds {
    /**
     * Tapping this view opens the message screen.
     */
    public static final int clickableItemOneId = 2131299727;
    /**
     * Tapping this view opens the post-SIM-login flow with an empty argument.
     */
    public static final int clickableItemTwoId = 2131299741;
    public static final int functionRecyclerViewId = 2131300168;
    /**
     * This view is always hidden in initView.
     */
    public static final int hiddenCardViewId = 2131300264;
    public static final int headImageViewId = 2131299724;
    /**
     * Shares the login/profile handling with the head image and login prompt.
     */
    public static final int loginAreaViewId = 2131299716;
    public static final int loginPromptViewId = 2131299723;
    /**
     * Tapping this view shows the logout confirmation dialog.
     */
    public static final int logoutButtonId = 2131300161;
    public static final int nickNameInfoViewId = 2131299732;
    public static final int nickNameViewId = 2131299726;
    public static final int serviceRecyclerViewId = 2131299734;
    public static final int settingsButtonId = 2131299735;
    /**
     * The remaining constants are named after their own values and carry no role in the shown
     * code.
     */
    public static final int viewId2131296360 = 2131296360;
    public static final int viewId2131299737 = 2131299737;
    public static final int viewId2131300120 = 2131300120;
    public static final int viewId2131300209 = 2131300209;
    public static final int viewId2131296362 = 2131296362;
    public static final int viewId2131299738 = 2131299738;
    public static final int viewId2131300121 = 2131300121;
    public static final int viewId2131300210 = 2131300210;
    public static final int viewId2131296363 = 2131296363;
    public static final int viewId2131299739 = 2131299739;
    public static final int viewId2131300122 = 2131300122;
    public static final int viewId2131300211 = 2131300211;
    public static final int viewId2131296412 = 2131296412;
    public static final int viewId2131300134 = 2131300134;
    public static final int viewId2131300214 = 2131300214;
    public static final int viewId2131296455 = 2131296455;
    public static final int viewId2131299968 = 2131299968;
    public static final int viewId2131300139 = 2131300139;
    public static final int viewId2131300215 = 2131300215;
    public static final int viewId2131296638 = 2131296638;
    public static final int viewId2131299970 = 2131299970;
    public static final int viewId2131300143 = 2131300143;
    public static final int viewId2131300216 = 2131300216;
    public static final int viewId2131296739 = 2131296739;
    public static final int viewId2131299971 = 2131299971;
    public static final int viewId2131300147 = 2131300147;
    public static final int viewId2131300217 = 2131300217;
    public static final int viewId2131296861 = 2131296861;
    public static final int viewId2131300041 = 2131300041;
    public static final int viewId2131300150 = 2131300150;
    public static final int viewId2131300218 = 2131300218;
    public static final int viewId2131296954 = 2131296954;
    public static final int viewId2131300042 = 2131300042;
    public static final int viewId2131300151 = 2131300151;
    public static final int viewId2131300219 = 2131300219;
    public static final int viewId2131297059 = 2131297059;
    public static final int viewId2131300043 = 2131300043;
    public static final int viewId2131300152 = 2131300152;
    public static final int viewId2131300221 = 2131300221;
    public static final int viewId2131297199 = 2131297199;
    public static final int viewId2131300045 = 2131300045;
    public static final int viewId2131300153 = 2131300153;
    public static final int viewId2131300223 = 2131300223;
    public static final int viewId2131297209 = 2131297209;
    public static final int viewId2131300059 = 2131300059;
    public static final int viewId2131300154 = 2131300154;
    public static final int viewId2131300224 = 2131300224;
    public static final int viewId2131297212 = 2131297212;
    public static final int viewId2131300061 = 2131300061;
    public static final int viewId2131300155 = 2131300155;
    public static final int viewId2131300225 = 2131300225;
    public static final int viewId2131297316 = 2131297316;
    public static final int viewId2131300062 = 2131300062;
    public static final int viewId2131300156 = 2131300156;
    public static final int viewId2131300226 = 2131300226;
    public static final int viewId2131297317 = 2131297317;
    public static final int viewId2131300063 = 2131300063;
    public static final int viewId2131300157 = 2131300157;
    public static final int viewId2131300227 = 2131300227;
    public static final int viewId2131297318 = 2131297318;
    public static final int viewId2131300066 = 2131300066;
    public static final int viewId2131300160 = 2131300160;
    public static final int viewId2131300228 = 2131300228;
    public static final int viewId2131297319 = 2131297319;
    public static final int viewId2131300067 = 2131300067;
    public static final int viewId2131300229 = 2131300229;
    public static final int viewId2131297361 = 2131297361;
    public static final int viewId2131300068 = 2131300068;
    public static final int viewId2131300162 = 2131300162;
    public static final int viewId2131300230 = 2131300230;
    public static final int viewId2131297459 = 2131297459;
    public static final int viewId2131300069 = 2131300069;
    public static final int viewId2131300163 = 2131300163;
    public static final int viewId2131300231 = 2131300231;
    public static final int viewId2131297460 = 2131297460;
    public static final int viewId2131300072 = 2131300072;
    public static final int viewId2131300164 = 2131300164;
    public static final int viewId2131300232 = 2131300232;
    public static final int viewId2131297550 = 2131297550;
    public static final int viewId2131300073 = 2131300073;
    public static final int viewId2131300165 = 2131300165;
    public static final int viewId2131300235 = 2131300235;
    public static final int viewId2131297674 = 2131297674;
    public static final int viewId2131300074 = 2131300074;
    public static final int viewId2131300167 = 2131300167;
    public static final int viewId2131300238 = 2131300238;
    public static final int viewId2131297729 = 2131297729;
    public static final int viewId2131300075 = 2131300075;
    public static final int viewId2131300240 = 2131300240;
    public static final int viewId2131297817 = 2131297817;
    public static final int viewId2131300077 = 2131300077;
    public static final int viewId2131300172 = 2131300172;
    public static final int viewId2131300242 = 2131300242;
    public static final int viewId2131297841 = 2131297841;
    public static final int viewId2131300079 = 2131300079;
    public static final int viewId2131300173 = 2131300173;
    public static final int viewId2131300243 = 2131300243;
    public static final int viewId2131297867 = 2131297867;
    public static final int viewId2131300080 = 2131300080;
    public static final int viewId2131300174 = 2131300174;
    public static final int viewId2131300246 = 2131300246;
    public static final int viewId2131297995 = 2131297995;
    public static final int viewId2131300081 = 2131300081;
    public static final int viewId2131300175 = 2131300175;
    public static final int viewId2131300247 = 2131300247;
    public static final int viewId2131298013 = 2131298013;
    public static final int viewId2131300082 = 2131300082;
    public static final int viewId2131300176 = 2131300176;
    public static final int viewId2131300248 = 2131300248;
    public static final int viewId2131298014 = 2131298014;
    public static final int viewId2131300083 = 2131300083;
    public static final int viewId2131300178 = 2131300178;
    public static final int viewId2131298050 = 2131298050;
    public static final int viewId2131300084 = 2131300084;
    public static final int viewId2131300179 = 2131300179;
    public static final int viewId2131300265 = 2131300265;
    public static final int viewId2131298077 = 2131298077;
    public static final int viewId2131300085 = 2131300085;
    public static final int viewId2131300181 = 2131300181;
    public static final int viewId2131300266 = 2131300266;
    public static final int viewId2131298151 = 2131298151;
    public static final int viewId2131300086 = 2131300086;
    public static final int viewId2131300182 = 2131300182;
    public static final int viewId2131300268 = 2131300268;
    public static final int viewId2131298174 = 2131298174;
    public static final int viewId2131300087 = 2131300087;
    public static final int viewId2131300183 = 2131300183;
    public static final int viewId2131300269 = 2131300269;
    public static final int viewId2131298340 = 2131298340;
    public static final int viewId2131300088 = 2131300088;
    public static final int viewId2131300185 = 2131300185;
    public static final int viewId2131298346 = 2131298346;
    public static final int viewId2131300089 = 2131300089;
    public static final int viewId2131300187 = 2131300187;
    public static final int viewId2131298350 = 2131298350;
    public static final int viewId2131300090 = 2131300090;
    public static final int viewId2131300188 = 2131300188;
    public static final int viewId2131298395 = 2131298395;
    public static final int viewId2131300091 = 2131300091;
    public static final int viewId2131300189 = 2131300189;
    public static final int viewId2131299714 = 2131299714;
    public static final int viewId2131300092 = 2131300092;
    public static final int viewId2131300190 = 2131300190;
    public static final int viewId2131300093 = 2131300093;
    public static final int viewId2131300191 = 2131300191;
    public static final int viewId2131299719 = 2131299719;
    public static final int viewId2131300096 = 2131300096;
    public static final int viewId2131300192 = 2131300192;
    public static final int viewId2131299721 = 2131299721;
    public static final int viewId2131300097 = 2131300097;
    public static final int viewId2131300193 = 2131300193;
    public static final int viewId2131300098 = 2131300098;
    public static final int viewId2131300196 = 2131300196;
    public static final int viewId2131300099 = 2131300099;
    public static final int viewId2131300197 = 2131300197;
    public static final int viewId2131300102 = 2131300102;
    public static final int viewId2131300198 = 2131300198;
    public static final int viewId2131300105 = 2131300105;
    public static final int viewId2131300199 = 2131300199;
    public static final int viewId2131299728 = 2131299728;
    public static final int viewId2131300106 = 2131300106;
    public static final int viewId2131300200 = 2131300200;
    public static final int viewId2131299730 = 2131299730;
    public static final int viewId2131300108 = 2131300108;
    public static final int viewId2131300203 = 2131300203;
    public static final int viewId2131299731 = 2131299731;
    public static final int viewId2131300110 = 2131300110;
    public static final int viewId2131300204 = 2131300204;
    public static final int viewId2131300116 = 2131300116;
    public static final int viewId2131300205 = 2131300205;
    public static final int viewId2131300117 = 2131300117;
    public static final int viewId2131300206 = 2131300206;
    public static final int viewId2131300118 = 2131300118;
    public static final int viewId2131300207 = 2131300207;
    public static final int viewId2131299736 = 2131299736;
    public static final int viewId2131300119 = 2131300119;
    public static final int viewId2131300208 = 2131300208;
}
