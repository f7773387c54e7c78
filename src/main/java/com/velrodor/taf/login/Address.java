/*
 * Describes one server endpoint learned from login: its type, its address, the servant names it
 * serves, and probe results (failure count and measured delay). readFrom and writeTo convert it to
 * and from the tagged JCE wire form, using tags 0 to 7 for the same fields in both directions.
 * equals and hashCode cover only type, address and servants, so a set keeps one entry per endpoint
 * whatever its probe results. match picks addresses for a request type and servant, and weight
 * folds priority, failures and delay into one number.
 */
package com.velrodor.taf.login;

import android.text.TextUtils;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.Arrays;

public final class Address extends JceStruct {

    public int type = 0;

    public String name;

    public String address;

    public String[] servants;

    public int failed = 0;

    /**
     * Delay in milliseconds. LoginService stores the probe time here, or Long.MAX_VALUE when the
     * probe fails.
     */
    public long delay = 0l;

    public int priority = 0;

    public String monitorPath;

    public Address() {
    }

    /**
     * Name, priority, failed, delay and monitorPath are left out, so a freshly probed copy equals
     * the stored one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Address address1 = (Address) o;

        if (type != address1.type) return false;
        if (!TextUtils.equals(address, address1.address)) return false;
        return Arrays.equals(servants, address1.servants);

    }

    /**
     * Uses the same three fields as equals, which keeps the hash consistent with it.
     */
    @Override
    public int hashCode() {
        int result = 31 + type;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(servants);
        return result;
    }

    public static final int TYPE_ADDRESS_MATCHED = 2;
    public static final int TYPE_TYPE_MATCHED = 1;

    /**
     * Returns 0 when the type differs. Returns 1 when the type matches and the address lists no
     * servants, so it serves any servant. Returns 2 when the servant is listed, compared ignoring
     * case. Example: type 1 with servants {"Login"} gives 2 for match(1, "login") but 0 for
     * match(1, ""), since an empty servant is never looked up.
     */
    public int match(int type, String servant) {
        int matched = 0;
        if (this.type == type) {
            if (servants == null || servants.length == 0) {
                matched = TYPE_TYPE_MATCHED;
            } else if (!TextUtils.isEmpty(servant)) {
                for (int i = 0; i < servants.length; i++) {
                    if (servants[i] != null && servants[i].compareToIgnoreCase(servant) == 0) {
                        matched = TYPE_ADDRESS_MATCHED;
                        break;
                    }
                }
            }
        }
        return matched;
    }

    @Override
    public void readFrom(JceDecoder reader) {
        // Every tag is optional, and the current field value is passed as the default for that
        // tag.
        this.type = reader.readInt(this.type, 0, false);
        this.address = reader.readString(this.address, 1, false);
        // The one-element default only gives the decoder the element type; an absent tag 2 reads
        // back as null, not as this default.
        this.servants = reader.readStringArray(new String[] {""}, 2, false);
        this.failed = reader.readInt(this.failed, 3, false);
        this.delay = reader.readLong(this.delay, 4, false);
        this.name = reader.readString(this.name, 5, false);
        this.priority = reader.readInt(this.priority, 6, false);
        this.monitorPath = reader.readString(this.monitorPath, 7, false);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(64);
        builder.append(type)
                .append(" | ").append(name)
                .append(" | ").append(address)
                .append(" | ").append(Arrays.toString(servants))
                .append(" | ").append(priority);
        // Failures and delay are printed only when they are positive.
        if (failed > 0) {
            builder.append(" | f=").append(failed);
        }
        if (delay > 0) {
            builder.append(" | d=").append(delay);
        }
        return builder.toString();
    }

    /**
     * The double literals keep the divisions from truncating. Priority 1, failed 3 and delay 250
     * give 1 + 0.1 + 0.5 = 1.6. A failed probe's delay of Long.MAX_VALUE outweighs any priority.
     */
    public double weight() {
        return priority * 1. + failed / 30. + delay / 500.;
    }

    @Override
    public void writeTo(JceEncoder writer) {
        // Null strings are skipped rather than written, so their tags read back as absent.
        writer.writeInt(this.type, 0);
        if (this.address != null) {
            writer.writeString(this.address, 1);
        }
        // An empty servants array is left out, so it reads back as null rather than as empty.
        if (this.servants != null && this.servants.length > 0) {
            writer.writeStringArray(this.servants, 2);
        }
        writer.writeInt(this.failed, 3);
        writer.writeLong(this.delay, 4);
        if (this.name != null) {
            writer.writeString(this.name, 5);
        }
        writer.writeInt(priority, 6);
        if (this.monitorPath != null) {
            writer.writeString(this.monitorPath, 7);
        }
    }

    /**
     * Adds nothing to the builder for this struct.
     */
    @Override
    public void display(StringBuilder builder, int level) {
    }
}
