/*
 * Holds a user name and a secret as strings, both starting empty.
 */
package app.quote.api;

public final class Credential {
    public String user = "";
    public String secret = "";
}
