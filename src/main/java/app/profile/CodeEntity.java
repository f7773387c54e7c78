/*
 * Holds one row of the local code table as public mutable fields. copy() gives an independent
 * snapshot to change without touching the original row.
 */
package app.profile;

/**
 * One row of the local code table: a security under one of its names (current, former or full).
 */
public final class CodeEntity {
    public int market;
    public String code;
    public String normalizedCode;
    public String name;
    public String normalizedName;
    public String pinyin;
    public int category;
    public int origCategory;
    public int subCategory;
    public int origSubCategory;
    public int unit;
    public int precise;
    public int status;
    /**
     * 0 for the current name, 1, 2 … for former names and 10000 for the full name.
     */
    public int usedNameId;
    public int attribute;

    /**
     * Builds a new entity field by field. Every field is a primitive or an immutable String, so
     * the copy shares nothing that can change with the original. A field added to the class must
     * also be added here, or the copy quietly keeps that field's default.
     */
    public CodeEntity copy() {
        CodeEntity entity = new CodeEntity();
        entity.market = market;
        entity.code = code;
        entity.normalizedCode = normalizedCode;
        entity.name = name;
        entity.normalizedName = normalizedName;
        entity.pinyin = pinyin;
        entity.category = category;
        entity.origCategory = origCategory;
        entity.subCategory = subCategory;
        entity.origSubCategory = origSubCategory;
        entity.unit = unit;
        entity.precise = precise;
        entity.status = status;
        entity.usedNameId = usedNameId;
        entity.attribute = attribute;
        return entity;
    }
}
