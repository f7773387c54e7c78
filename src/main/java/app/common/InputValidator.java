/*
 * Validates text typed on the account screens before it is sent.
 */
package app.common;

/**
 * Checks of what the user typed on the account screens.
 */
public final class InputValidator {

    private InputValidator() {
    }

    /**
     * True for a mainland mobile number: 11 digits starting with 1.
     */
    public static boolean validateInput(CharSequence phone) {
        // Rejects cheaply on null, length or first character before scanning each character.
        if (phone == null || phone.length() != 11 || phone.charAt(0) != '1') {
            return false;
        }
        for (int i = 0; i < phone.length(); i++) {
            // Any non-digit, such as a space or a dash, makes the whole input invalid.
            if (!Character.isDigit(phone.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
