/*
 * Turns numeric result codes into user-facing strings loaded from resource ids through the given
 * Context. Each method keeps its own code table for one kind of request, and several reuse another
 * table's text, such as trade code -5 showing the -14 text. For unknown codes, getErrorMessage,
 * getAccountErrorMessage, getOrderErrorMessage and getVerifyErrorMessage return the caller's
 * message unchanged, and getErrorMessageOrFallback does so only when that message is non-empty.
 * getCodeMessage, getFailureMessage and getTradeErrorMessage always return a resource string.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.user.UserResourceIdsPrimary;

public class ErrorMessages {

    public static String getErrorMessage(Context context, int errorCode, String errorMsg) {
        // The zero start value is never looked up, because every case assigns a real id and the
        // default returns early.
        int stringResId = 0;
        switch (errorCode) {
            // Codes -10 and -1 fall through to the same text.
            case -10:
            case -1:
                stringResId = UserResourceIdsPrimary.errorMessageCodeMinus1;
                break;
            case -2:
                stringResId = UserResourceIdsPrimary.errorMessageCodeMinus2;
                break;
            case -6:
                stringResId = UserResourceIdsPrimary.errorMessageCodeMinus6;
                break;
            case -14:
                stringResId = UserResourceIdsPrimary.errorMessageCodeMinus14;
                break;
            case -15:
                stringResId = UserResourceIdsPrimary.errorMessageCodeMinus15;
                break;
            case -100:
                stringResId = UserResourceIdsPrimary.errorMessageCodeMinus100;
                break;
            // Unknown codes return errorMsg as given, which may be null or empty, and the Context
            // is not used.
            default:
                return errorMsg;
        }

        return context.getString(stringResId);
    }

    public static String getAccountErrorMessage(Context context, int errorCode, String errorMsg) {
        // Only -90001 is translated, so codes that getErrorMessage knows, such as -1, still return
        // errorMsg here.
        if (errorCode == -90001) {
           return context.getString(UserResourceIdsPrimary.accountErrorCodeMinus90001);
        }

        return errorMsg;
    }

    public static String getErrorMessageOrFallback(Context context, int code, String message) {
        int stringResId;
        // Order matters: -90001 wins even over a non-empty message, then a non-empty message wins,
        // and only a null or empty message reaches the fallback. Example: code 7 with "" gives the
        // fallback text, and code 7 with "busy" gives "busy".
        if (code == -90001) {
            stringResId = UserResourceIdsPrimary.accountErrorCodeMinus90001;
        } else if (!TextUtils.isEmpty(message)) {
            return message;
        } else {
            stringResId = UserResourceIdsPrimary.fallbackErrorMessage;
        }

        return context.getString(stringResId);
    }

    public static String getCodeMessage(Context context, int code) {
        int stringResId;
        // No caller message is used here, so every code other than -90001, -1 and -100 gets the
        // default text.
        if (code == -90001) {
            stringResId = UserResourceIdsPrimary.accountErrorCodeMinus90001;
        } else if (code == -1) {
            stringResId = UserResourceIdsPrimary.codeMessageMinus1;
        } else if (code == -100) {
            stringResId = UserResourceIdsPrimary.codeMessageMinus100;
        } else {
            stringResId = UserResourceIdsPrimary.defaultCodeMessage;
        }

        return context.getString(stringResId);
    }

    public static String getFailureMessage(Context context, int code) {
        // Any code other than -90001, including 0, gets the default failure text.
        int stringResId = (code == -90001) ? UserResourceIdsPrimary.accountErrorCodeMinus90001 : UserResourceIdsPrimary.defaultFailureMessage;

        return context.getString(stringResId);
    }

    public static String getTradeErrorMessage(Context context, int errorCode) {
        int stringResId;
        // Trade codes -5, -7 and -8 show the general texts for -14, -2 and -15, so editing those
        // shared resources also changes trade messages.
        if (errorCode == -4) {
            stringResId = UserResourceIdsPrimary.tradeErrorCodeMinus4;
        } else if (errorCode == -5) {
            stringResId = UserResourceIdsPrimary.errorMessageCodeMinus14;
        } else if (errorCode == -7) {
            stringResId = UserResourceIdsPrimary.errorMessageCodeMinus2;
        } else if (errorCode == -8) {
            stringResId = UserResourceIdsPrimary.errorMessageCodeMinus15;
        } else if (errorCode == -9) {
            stringResId = UserResourceIdsPrimary.tradeErrorCodeMinus9;
        } else if (errorCode == -100) {
            stringResId = UserResourceIdsPrimary.errorMessageCodeMinus100;
        } else {
            stringResId = UserResourceIdsPrimary.defaultTradeErrorMessage;
        }

        return context.getString(stringResId);
    }

    public static String getOrderErrorMessage(Context context, int errorCode, String errorMsg) {
        int stringResId = 0;
        // The nested not-equal chain is a plain lookup: -1 gives the -2 text, -4 gives -14, -8
        // gives -15, -9 gives the trade -9 text, -10 and -11 get their own order texts, and -100
        // gets the shared text. Anything else returns errorMsg before the zero start value is ever
        // used.
        if (errorCode == -1) {
            stringResId = UserResourceIdsPrimary.errorMessageCodeMinus2;
        } else if (errorCode != -4) {
            if (errorCode != -8) {
                if (errorCode != -9) {
                    if (errorCode != -10) {
                        if (errorCode != -11) {
                            if (errorCode != -100) {
                                return errorMsg;
                            }

                            stringResId = UserResourceIdsPrimary.errorMessageCodeMinus100;
                        } else {
                            stringResId = UserResourceIdsPrimary.orderErrorCodeMinus11;
                        }
                    } else {
                        stringResId = UserResourceIdsPrimary.orderErrorCodeMinus10;
                    }
                } else {
                    stringResId = UserResourceIdsPrimary.tradeErrorCodeMinus9;
                }
            } else {
                stringResId = UserResourceIdsPrimary.errorMessageCodeMinus15;
            }
        } else {
            stringResId = UserResourceIdsPrimary.errorMessageCodeMinus14;
        }

        return context.getString(stringResId);
    }

    public static String getVerifyErrorMessage(Context context, int code, String message) {
        int stringResId;
        // Several codes share one text: -1 and -4 give the -1 verify text, and -5, -7 and -8 give
        // the -5 text, while -2 and -100 reuse the general texts.
        if (code == -2) {
            stringResId = UserResourceIdsPrimary.errorMessageCodeMinus2;
        } else if (code == -1 || code == -4) {
            stringResId = UserResourceIdsPrimary.verifyErrorCodeMinus1;
        } else if (code == -5 || code == -7 || code == -8) {
            stringResId = UserResourceIdsPrimary.verifyErrorCodeMinus5;
        } else if (code == -16) {
            stringResId = UserResourceIdsPrimary.verifyErrorCodeMinus16;
        } else if (code == -100) {
            stringResId = UserResourceIdsPrimary.errorMessageCodeMinus100;
        } else if (code == -10) {
            stringResId = UserResourceIdsPrimary.verifyErrorCodeMinus10;
        } else if (code == -90001) {
            stringResId = UserResourceIdsPrimary.verifyErrorCodeMinus90001;
        } else {
            return message;
        }

        return context.getString(stringResId);
    }
}
