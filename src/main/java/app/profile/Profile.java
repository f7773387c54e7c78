package app.profile;

import app.quote.api.BaseConfig;

import java.util.List;

/**
 * Mutable field bag with public fields and no behaviour. Strings default to empty, and the arrays
 * and entries default to null, so callers must null-check those before use. enabled, expanded,
 * amount, height, increment, total and upper have no explicit initialiser and start at Java's
 * default of false or 0. looping is the only flag that starts true.
 */
public final class Profile {
	public int mode = 0;
	public String title = "";
	public String caption = "";
	public String details = "";
	public int retries = 0;
	public int frames = 0;
	public double gain = 0.0D;
	public double hue = 0.0D;
	public double intensity = 0.0D;
	public int count = 0;
	public double kernel = 0.0D;
	public double lift = 0.0D;
	public boolean muted = false;
	public boolean nested = false;
	public boolean open = false;
	public int[] pointerIds = null;
	public int queueSize = 0;
	public int retryCount = 0;
	public int shift = 0;
	public boolean touched = false;
	public boolean updated = false;
	public boolean valid = false;
	public boolean enabled;
	public boolean expanded;
	public int yOffset = 0;
	public double zoom = 0.0D;
	public double amount;
	public double bias = 0.0D;
	public double cost = 0.0D;
	public double depth = 0.0D;
	public double energy = 0.0D;
	public int flags = 0;
	public double gravity = 0.0D;
	public double height;
	public double increment;
	public boolean joined = false;
	public boolean locked = false;
	public boolean looping = true;
	public List<BaseConfig.Detail> entries = null;
	public double norm = 0.0D;
	public String owner = "";
	public String path = "";
	public boolean queued = false;
	public long timestamp = 0L;
	public String summary = "";
	public double total;
	public double upper;
	public double velocity = 0.0D;
	public double weight = 0.0D;
	public double extent = 0.0D;
	public boolean active = false;
	public boolean zeroed = false;
	public boolean armed = false;
	public double base = 0.0D;
	public double cap = 0.0D;
	public int delay = 0;
	public boolean ended = false;
	public short fade = 0;
	public int gapCount = 0;
	public boolean hidden = false;
	public boolean ignored = false;
	public double jump = 0.0D;
	public int kind = 0;
	public int level = 0;
	public double mass = 0.0D;
	public double noise = 0.0D;
	public double offset = 0.0D;
	public double pitch = 0.0D;
	public String quality = "";
	public boolean ready = false;
	public boolean selected = false;
	public int tier = 0;
	public double unit = 0.0D;
	public double vertex = 0.0D;
	public boolean waiting = false;
	public float scale = 0.0F;
	public boolean pinned = false;
	public boolean zeroedFlag = false;
	public String alias = "";
	public int[] ranks = null;
}
