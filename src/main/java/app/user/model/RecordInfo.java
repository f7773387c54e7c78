package app.user.model;

/**
 * Defaults are empty strings and zeros, so no field is null on a fresh instance.
 */
public class RecordInfo {
    public String title = "";
    public int type = 0;
    public String code = "";
    public String description = "";
    public int status = 0;
    public long startTime = 0;
    public long endTime = 0;
    public long updateTime = 0;
    public boolean enabled = false;
}
