package app.quote.model;

import app.quote.api.BaseConfig;
import app.quote.api.OptionBaseInfo;
import app.quote.api.Schedule;

import android.os.Parcel;
import android.os.Parcelable;

public final class Session2 extends BaseConfig implements Parcelable {
    /**
     * Must read fields in exactly the order and types writeToParcel writes them; any mismatch
     * shifts every later value.
     */
    protected Session2(Parcel in) {
        id = in.readInt();
        host = in.readString();
        token = in.readString();
        label = in.readString();
        minLevel = in.readInt();
        step = in.readInt();
        maxLevel = in.readInt();
        depth = in.readInt();
        slot = in.readInt();
        mode = in.readInt();
        bearing = in.readDouble();
        // Booleans go through a byte: nonzero reads as true.
        debug = in.readByte() != 0;
        strict = in.readByte() != 0;
        width = in.readInt();
        laps = in.readInt();
        segments2 = in.readInt();
        lat = in.readDouble();
        lon = in.readDouble();
        alt = in.readDouble();
        maxSpeed2 = in.readDouble();
        minSpeed = in.readDouble();
        averageSpeed = in.readDouble();
        elevationGain = in.readDouble();
        calories = in.readDouble();
        elapsedTime = in.readLong();
        averagePower = in.readDouble();
        height = in.readInt();
        // Reads an array written by writeIntArray; a null written there comes back as null.
        channels = in.createIntArray();
        closed = in.readByte() != 0;
        locked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only fields from BaseConfig plus a few shared ones; name, status, startTime, the
     * nested detail objects and most fields declared here are not parcelled and arrive at
     * defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(host);
        dest.writeString(token);
        dest.writeString(label);
        dest.writeInt(minLevel);
        dest.writeInt(step);
        dest.writeInt(maxLevel);
        dest.writeInt(depth);
        dest.writeInt(slot);
        dest.writeInt(mode);
        dest.writeDouble(bearing);
        // Booleans are encoded as 1 or 0 to match the byte read in the parcel constructor.
        dest.writeByte((byte) (debug ? 1 : 0));
        dest.writeByte((byte) (strict ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(laps);
        dest.writeInt(segments2);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeDouble(alt);
        dest.writeDouble(maxSpeed2);
        dest.writeDouble(minSpeed);
        dest.writeDouble(averageSpeed);
        dest.writeDouble(elevationGain);
        dest.writeDouble(calories);
        dest.writeLong(elapsedTime);
        dest.writeDouble(averagePower);
        dest.writeInt(height);
        dest.writeIntArray(channels);
        dest.writeByte((byte) (closed ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
    }

    /**
     * Required by Parcelable so Android can rebuild instances from a Parcel.
     */
    public static final Creator<Session2> CREATOR = new Creator<Session2>() {
        @Override
        public Session2 createFromParcel(Parcel in) {
            return new Session2(in);
        }

        @Override
        public Session2[] newArray(int size) {
            return new Session2[size];
        }
    };

    /**
     * Mutable holders below are all null on a new Session2 and must be created before their fields
     * are used.
     */
    public static final class SummaryStats {
        public double minValue = 0;
        public long sampleTime = 0;
        public double sum = 0;
        public double sumSquares = 0;
        public double average = 0;
        public short sampleType = 0;
        public long lastTime = 0;
        public double peakValue = 0;
        public double lowValue = 0;
        public double rangeValue = 0;
        public double deviation = 0;
    }

    public static final class SensorPoint {
        public short kind = 0;
        public double x = 0;
        public double y = 0;
        public double z = 0;
    }

    public static final class RecordSettings {
        public byte recordMode = 0;
        /**
         * Heart-rate bounds start at -1 rather than 0.
         */
        public int hrMin = -1;
        public int hrMax = -1;
        public int recordType = 0;
        public String deviceName = "";
        public String macAddress = "";
    }

    public static final class RecordFlagOption {
        public byte autoLap = 0;
        public byte autoPause = 0;
        public byte hasGps = 0;
        public byte hasHeartRate = 0;
        public byte hasPower = 0;
        public byte hasCadence = 0;
        public byte hasElevation = 0;
        public int recordVersion = 0;
        public byte isValid = 0;
    }

    public static final class RecordExtraInfo {
        public double lapDistance = 0;
        public double lapTime = 0;
        public double lapAvgSpeed = 0;
        public double lapCalories = 0;
        public double splitDistance = 0;
        public double splitTime = 0;
        public double splitAvgSpeed = 0;
        public double splitAvgValue = 0;
        public double bestLapTime = 0;
        public double bestSpeed = 0;
        public double bestDistance = 0;
        public double maxSpeed = 0;
        public double restTime = 0;
        public double restDistance = 0;
        public double restSpeed = 0;
        public double restCalories = 0;
        public double restValue = 0;
        public double minElevation = 0;
        public double maxElevation = 0;
        public double avgElevation = 0;
        public double elevationRange = 0;
    }

    public static final class SessionMetrics {
        public double heartRate = 0;
        public double cadence = 0;
        public double power = 0;
        public short balance = 0;
        public short kmPace = 0;
        public int grade = 0;
        public int fatigue = 0;
        public int breathRate = 0;
        public int maxBreath = 0;
        public int bodyFat = 0;
        public double fatPercent = 0;
        public double bodyWeight = 0;
        public double startHeartRate = 0;
        public double leadHeartRate = 0;
    }

    public static final class SessionDetail {
        public double[] latList = null;
        public long[] timeList = null;
        public double[] heightList = null;
        public long[] segmentNumList = null;
        public int[] zoneList = null;
        public int[] cadSmoothArray = null;
        public double cadenceTurnAndStepLength = 0;
        public double cadenceTurnAndStepLengthAvg = 0;
        public double avePace = 0;
        public double avePaceIdeal = 0;
        public double flightTime = 0;
        public double stepLengthMm = 0;
        public double gctBalanceLeft = 0;
        public long start_Timestamp = 0;
        public long end_Timestamp = 0;
        public double aveHeight2 = 0;
        public long sessionStartTimeStamp = 0;
        public int lapId = 0;
        public int aveStepFrequence = 0;
        public double strideVariability = 0;
        public double paceVariability = 0;
        public double powerBalance = 0;
        public double dynamicIndex = 0;
        public double loadIntensity = 0;
        public double loadIntensityVeryHigh = 0;
        public double loadIntensityHigh = 0;
        public double loadIntensityMedium = 0;
        public long timestamp = 0;
        public long timestamppprev = 0;
        public double loadIntensityLow = 0;
        public double stepLengthPrevColor = 0;
        public double cadenceProgress = 0.0;
        public double cadenceInterlock = 0.0;
        public double stepLengthMaxlevel = 0.0;
        public double stepLengthMinlevel = 0.0;
        public double stepLengthAve = 0.0;
        public byte pattern = 0;
        public double partialLapDistance = 0.0;
        public boolean completed = false;
        public double partialAltitudeDifference = 0;
        public double strideResult = 0;
    }

    public String name;
    public int status;
    public long startTime;
    public double totalDistance = 0;
    public double averageSpeed = 0;
    public double maxSpeed2 = 0;
    public double minSpeed = 0;
    public double elevationGain = 0;
    public double elevationLoss = 0;
    public double minElevation = 0;
    public double maxElevation = 0;
    public double averagePower = 0;
    public long duration = 0;
    public int level = 0;
    public long elapsedTime = 0;
    public double calories = 0;
    public long lastSync = 0;
    public double temperature = 0;
    public double humidity = 0;
    public long pauseTimeTotal = 0;
    public long startPauseTime = 0;
    public byte mode2 = 0;
    public int laps = 0;
    public int segments2 = 0;
    public double pressure = 0;
    /**
     * Not set by any constructor shown here, so callers must null-check.
     */
    public SessionDetail details2 = null;
    public RecordSettings settings = null;
    public RecordExtraInfo extras = null;
    public RecordFlagOption flags = null;
    public SessionMetrics metrics = null;
    public Schedule zone = null;
    public SummaryStats summary = null;
    public SensorPoint stats = null;
    public double altitude = 0;
    public double weight2 = 0;
    public double heart_rate = 0;
    public double totalImpact = 0;
    public double cadence = 0;
    public OptionBaseInfo profile = null;
    public int paceTime = 0;
    public int cadenceTime = 0;
    public int rating = 0;
    public int score = 0;
    public int tier = 0;
    public int grade = 0;
    public String notes = "";
    public String dateTime = "";
    public double enQuality = 0;
    public double enQualityStandard = 0;
    public double bodyMassIndex = 0;
    public int item = 0;

    public Session2() {
    }

    public Session2(int id, String host) {
        this.id = id;
        this.host = host;
    }

    /**
     * Copies the same field set as the parcel path; channels is shared by reference, so changing
     * the array through either object affects both.
     */
    public Session2(Session2 other) {
        this.id = other.id;
        this.host = other.host;
        this.token = other.token;
        this.label = other.label;
        this.minLevel = other.minLevel;
        this.step = other.step;
        this.maxLevel = other.maxLevel;
        this.depth = other.depth;
        this.slot = other.slot;
        this.mode = other.mode;
        this.bearing = other.bearing;
        this.debug = other.debug;
        this.strict = other.strict;
        this.width = other.width;
        this.laps = other.laps;
        this.segments2 = other.segments2;
        this.lat = other.lat;
        this.lon = other.lon;
        this.alt = other.alt;
        this.maxSpeed2 = other.maxSpeed2;
        this.minSpeed = other.minSpeed;
        this.averageSpeed = other.averageSpeed;
        this.elevationGain = other.elevationGain;
        this.calories = other.calories;
        this.elapsedTime = other.elapsedTime;
        this.averagePower = other.averagePower;
        this.height = other.height;
        this.channels = other.channels;
        this.closed = other.closed;
        this.locked = other.locked;
    }
}
