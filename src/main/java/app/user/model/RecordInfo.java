/*
 * Mutable group record whose strings start empty and numbers zero, with needSync false.
 */
package app.user.model;

public class RecordInfo {
    public String uid = "";
    public int groupId = 0;
    public String groupName = "";
    public String position = "";
    public int status = 0;
    public long deleteTime = 0;
    public long updateTime = 0;
    public long createTime = 0;
    public boolean needSync = false;
}
