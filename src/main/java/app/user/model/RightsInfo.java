/*
 * Holds a user's session identity and a map keyed by mid with end-date strings. The map moves in
 * and out as a Parcel, as a JSON array and from protocol Right objects. setRights and
 * setRightsFromJson replace the map and toJsonString writes it out, while hasValidRight and
 * daysLeft read it and parse dates through UserConverter.parseDate. writeToParcel and the
 * protected constructor must keep one field order, with the map written as a count followed by key
 * and value pairs.
 */
package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velrodor.taf.protocol.CRM.Right;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crypto.Encryptor;
import util.FileNameUtils;
import user.UserConverter;

public class RightsInfo implements Parcelable {
    public String userId;
    public String sessionId;
    public String phone;
    /**
     * May be null until a setter or a parcel read fills it.
     */
    public Map<String, String> endDates;
    public String ticket;
    public String source;
    public long startTime;
    public long endTime;
    public long updateTime;

    public RightsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.sessionId);
        dest.writeString(this.phone);
        // A null map is replaced by an empty one on this object, so the count written is 0 and the
        // reader always builds a non-null map.
        if (this.endDates == null) {
            this.endDates = new HashMap<>(0);
        }
        dest.writeInt(this.endDates.size());
        for (Map.Entry<String, String> entry : this.endDates.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.ticket);
        dest.writeString(this.source);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.updateTime);
    }

    protected RightsInfo(Parcel in) {
        this.userId = in.readString();
        this.sessionId = in.readString();
        this.phone = in.readString();

        // Reads exactly the count written earlier and then that many key and value pairs; every
        // later field shifts if this order drifts from writeToParcel.
        int endDatesSize = in.readInt();
        this.endDates = new HashMap<>(endDatesSize);
        for (int i = 0; i < endDatesSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.endDates.put(key, value);
        }

        this.ticket = in.readString();
        this.source = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.updateTime = in.readLong();
    }

    public static final Creator<RightsInfo> CREATOR = new Creator<RightsInfo>() {
        @Override
        public RightsInfo createFromParcel(Parcel source) {
            return new RightsInfo(source);
        }

        @Override
        public RightsInfo[] newArray(int size) {
            return new RightsInfo[size];
        }
    };

    public String getUserId() {
        return this.userId;
    }

    /**
     * Returns the encrypted "userId_timestamp" and a hash of userId, timestamp and key.
     */
    public String[] buildSignedKeys() {
        Encryptor encryptor = new Encryptor("SIGN_KEY_PLACEHOLDER");
        // One timestamp feeds both values so they describe the same moment, and each call gives
        // new results as the clock moves.
        long stimestamp = System.currentTimeMillis();

        String sparams = userId + "_" + stimestamp;
        String swebtxt = encryptor.encrypt(sparams);

        String sfund = userId + stimestamp + "SIGN_KEY_PLACEHOLDER";
        String sfundtxt = FileNameUtils.hash(sfund);

        return new String[]{swebtxt, sfundtxt};
    }

    public boolean hasValidRight(String mid) {
        Map<String, String> rights = this.endDates;
        // A null map, a missing mid or an unparsable date all mean no right.
        if (rights == null) {
            return false;
        }
        String endDateStr = rights.get(mid);
        if (endDateStr == null) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        try {
            calendar.setTime(UserConverter.parseDate(endDateStr));
            // Adding one day keeps the right valid until a full day past the parsed end time.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            return calendar.after(now);
        } catch (ParseException e) {
            return false;
        }
    }

    public int daysLeft(String mid) {
        Map<String, String> rights = this.endDates;
        if (rights == null) {
            return 0;
        }
        String endDateStr = rights.get(mid);
        if (endDateStr == null) {
            return 0;
        }

        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        try {
            calendar.setTime(UserConverter.parseDate(endDateStr));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            if (!calendar.after(now)) {
                return 0;
            }
            // The gap is cut down to whole days, so 36 hours left gives 1, and 20 hours gives 0
            // even though hasValidRight still returns true.
            return (int) ((calendar.getTimeInMillis() - now.getTimeInMillis()) / (24 * 3600 * 1000L));
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 获取权益信息
     *
     * @return 字符串
     * formatter: [{"mid":...,"end_date":...},...]
     */
    public String toJsonString() {
        // A null map gives null, while an empty map gives "[]".
        if (endDates == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        Set<Map.Entry<String, String>> entrys = endDates.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mid", entry.getKey());
                jsonObject.put("end_date", entry.getValue());

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonArray.toString();
    }

    /**
     * 根据json设置权益信息
     *
     * @param json formatter: [{"mid":...,"end_date":...},...]
     */
    public void setRightsFromJson(String json) {
        // Null or empty input leaves the current map untouched, and input that is not a JSON array
        // throws before the map is replaced, so that map is also kept.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            // From here the old map is gone. An element that has mid but no end_date throws and
            // stops the loop, keeping only the entries read so far. Elements without mid are
            // skipped, and a repeated mid keeps its last end date.
            endDates = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has("mid")) {
                    String mid = jsonObject.getString("mid");
                    String endDate = jsonObject.getString("end_date");
                    endDates.put(mid, endDate);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setRights(Right[] rights) {
        // A null or empty array keeps the old map rather than clearing it, and a repeated mid
        // keeps its last endTime.
        if (rights == null || rights.length <= 0) {
            return;
        }

        endDates = new HashMap<>();
        for (int i = 0; i < rights.length; i++) {
            Right right = rights[i];
            endDates.put(right.mid, right.endTime);
        }
    }
}
