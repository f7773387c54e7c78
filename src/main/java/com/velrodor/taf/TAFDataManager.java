/*
 * Keeps the SDK's persistent state: it reads a bundled XML config for module, channel, build,
 * flags, server addresses and name mappings, and stores or reads small values such as GUIDs,
 * token, channel, public IP and address lists as files. The environment byte is read once in the
 * constructor and decides both which address attribute the config supplies and which directory
 * most files go in, so production, pre and test data stay apart. Getters read their file on each
 * call rather than caching it, and several fall back to config values or generate and persist a
 * value when the file is empty.
 */
package com.velrodor.taf;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Xml;

import com.velrodor.taf.login.Address;
import com.velrodor.taf.login.LoginInfoBuilder;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import j7.ContextUtils;
import util.FileNameUtils;
import io.IoUtils;
import util.MimeTypeUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public final class TAFDataManager {

    private final Context context;
    /**
     * Fixed at construction; every file path and the config address choice depend on it, so
     * switching environment needs a new instance.
     */
    private final int env;
    /**
     * Addresses from the config file for the current environment, filled by loadConfig and used as
     * the fallback and merge source for stored addresses.
     */
    private List<Address> addresses;
    /**
     * Pairs from config mapping elements; callers only ever get copies through getMappings.
     */
    private Map<String, String> mappings;

    /**
     * Defaults kept when the config file is missing or omits the attribute.
     */
    private String module = "sdk";
    private String channel = "";
    private String build = "GA";
    private boolean encrypt = false;
    private boolean exGuid = false;

    public TAFDataManager(Context context) {
        this.context = context;
        // Read straight from the files directory, not an environment directory, because its value
        // is what selects that directory.
        File envFile = new File(context.getFilesDir(), "velrodor_taf_env.dat");
        byte[] data = IoUtils.readBytes(envFile, 1);
        // 0: production, 1: pre, otherwise test
        if (data != null && data.length > 0) {
            // For example a stored byte 4 gives env 1 (pre).
            this.env = data[0] % 3;
        } else {
            this.env = 0;
        }
        this.addresses = new ArrayList<>(4);
        this.mappings = new HashMap<>(1);
        // Runs last because it reads env and appends to the collections created above.
        loadConfig();
    }

    public boolean saveAddresses(List<Address> addresses) {
        File file = getDataFile("address.dat");
        boolean success = false;
        try {
            JceEncoder encoder = new JceEncoder();
            // Written at tag 0, the same tag readAddresses decodes; any encoding or write
            // exception leaves the result false.
            encoder.write(addresses, 0);
            success = IoUtils.writeBytes(encoder.toByteArray(), file);
        } catch (Exception e) {
        }
        return success;
    }

    public boolean saveBigvVerId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return IoUtils.writeBytes(id.getBytes(), getDataFile("bigv_ver_id.dat"));
    }

    public boolean saveCurrentChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return IoUtils.writeBytes(channel.getBytes(), getDataFile("current_channel.dat"));
    }

    public boolean saveGuid(byte[] guid) {
        return IoUtils.writeBytes(guid, getDataFile("guid.dat"));
    }

    public boolean saveLocalGuid(byte[] guid) {
        return IoUtils.writeBytes(guid, getDataFile("local_guid.dat"));
    }

    public boolean saveChannel(String channel) {
        return IoUtils.writeBytes(channel.getBytes(), getDataFile("channel.dat"));
    }

    public boolean savePublicIp(String ip) {
        return IoUtils.writeBytes(ip.getBytes(), getDataFile("public_ip.dat"));
    }

    public boolean savePublicPort(String port) {
        return IoUtils.writeBytes(port.getBytes(), getDataFile("public_port.dat"));
    }

    public boolean saveToken(byte[] token) {
        return IoUtils.writeBytes(token, getDataFile("token.dat"));
    }

    public void saveSpecifiedAddress(int type, String host) {
        // The shared flag puts these files in the production directory whatever env is, so a
        // specified host applies to every environment.
        File file = getDataFileIn("specified_address_" + type + ".dat", true);
        if (!TextUtils.isEmpty(host)) {
            IoUtils.writeBytes(host.getBytes(), file);
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Adds to the given set each config address whose type and address pair is not already in it,
     * so a stored entry with the same pair wins over the config one. The argument is changed in
     * place, must not be null, and is left alone when there are no config addresses.
     */
    public void mergeAddresses(Set<Address> addresses) {
        if (this.addresses != null && !this.addresses.isEmpty()) {
            Set<String> ids = new HashSet<>(8);
            if (addresses.size() > 0) {
                for (Address address : addresses) {
                    ids.add(address.type + "_" + address.address);
                }
            }
            for (Address address : this.addresses) {
                String id = address.type + "_" + address.address;
                if (!ids.contains(id)) {
                    addresses.add(address);
                }
            }
        }
    }

    public boolean savePackageData(byte[] data) {
        // Placed in shared storage through getExternalFile and named after the package.
        File file = getExternalFile(context.getPackageName() + ".dat");
        return IoUtils.writeBytes(data, file);
    }

    /**
     * Returns the stored list merged with config addresses; if nothing is stored or decoding fails
     * it returns the config list itself, not a copy.
     */
    public List<Address> getAddresses() {
        List<Address> addrs = readAddresses();
        if (addrs == null || addrs.isEmpty()) {
            return this.addresses;
        }
        // The set drops duplicates by Address equality before merging, and the order of the result
        // is not kept.
        Set<Address> tempAddrs = new HashSet<>(8);
        tempAddrs.addAll(addrs);
        mergeAddresses(tempAddrs);
        return new ArrayList<>(tempAddrs);
    }

    public String getBigvVerId() {
        byte[] data = IoUtils.readBytes(getDataFile("bigv_ver_id.dat"), 2048);
        String value = null;
        if (data != null) {
            try {
                value = new String(data);
            } catch (Exception e) {
            }
        }
        return value;
    }

    public String getCurrentChannel() {
        byte[] data = IoUtils.readBytes(getDataFile("current_channel.dat"), 2048);
        String value = null;
        if (data != null) {
            try {
                value = new String(data);
            } catch (Exception e) {
            }
        }
        // A missing or empty file falls back to the config channel, which defaults to an empty
        // string.
        if (TextUtils.isEmpty(value)) {
            value = this.channel;
        }
        return value;
    }

    public int getEnv() {
        return env;
    }

    public byte[] getGuid() {
        return IoUtils.readBytes(getDataFile("guid.dat"), 1024);
    }

    public List<Address> getCachedAddresses() {
        if (this.addresses != null && !this.addresses.isEmpty()) {
            // A copy, so callers cannot change the config list; null rather than an empty list
            // when there are none.
            return new ArrayList<>(addresses);
        }
        return null;
    }

    public byte[] getLocalGuid() {
        byte[] data = IoUtils.readBytes(getDataFile("local_guid.dat"), 1024);
        // The first read with nothing stored creates and persists a GUID, so later reads return
        // the same bytes.
        if (data == null || data.length == 0) {
            data = generateLocalGuid();
        }
        return data;
    }

    public String getModule() {
        return module;
    }

    public String getChannel() {
        byte[] data = IoUtils.readBytes(getDataFile("channel.dat"), 2048);
        String value = null;
        if (data != null) {
            try {
                value = new String(data);
            } catch (Exception e) {
            }
        }
        // When channel.dat is empty the current channel is copied into it, so the first channel
        // seen is kept even if current_channel.dat later changes.
        if (TextUtils.isEmpty(value)) {
            String current = getCurrentChannel();
            if (!TextUtils.isEmpty(current)) {
                saveChannel(current);
                value = current;
            }
        }
        return value;
    }

    public String getPublicIp() {
        byte[] data = IoUtils.readBytes(getDataFile("public_ip.dat"), 1024);
        String value = null;
        if (data != null) {
            try {
                value = new String(data);
            } catch (Exception e) {
            }
        }
        return value;
    }

    public Map<String, String> getMappings() {
        return new HashMap<>(mappings);
    }

    public String getLoginInfo() {
        // Same inputs as getLoginArgs, with an extra true flag passed to the builder.
        return LoginInfoBuilder.buildInfoWithFlag(context, module, build, getChannel(), getCurrentChannel(), true);
    }

    public String getSpecifiedAddress(int type) {
        File file = getDataFileIn("specified_address_" + type + ".dat", true);
        String value = "";
        // Returns an empty string, not null, when the file is missing.
        byte[] data = IoUtils.readBytes(file, 1024 * 1024);
        if (data != null) {
            try {
                value = new String(data);
            } catch (Exception e) {
            }
        }
        return value;
    }

    public byte[] getToken() {
        return IoUtils.readBytes(getDataFile("token.dat"), 2048);
    }

    public String getLoginArgs() {
        return LoginInfoBuilder.buildInfo(context, module, build, getChannel(), getCurrentChannel());
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isExGuid() {
        return exGuid;
    }

    public List<Address> readAddresses() {
        File file = getDataFile("address.dat");
        byte[] data = IoUtils.readBytes(file, 1024 * 1024);
        if (data != null) {
            // The one-element list tells the decoder which element type to build; the result is
            // null when the file is missing or decoding throws.
            List<Address> template = new ArrayList<>();
            template.add(new Address());
            try {
                JceDecoder decoder = new JceDecoder(data);
                return decoder.read(template, 0, false);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public byte[] readPackageData() {
        File file = getExternalFile(context.getPackageName() + ".dat");
        return IoUtils.readBytes(file, 1024);
    }

    private byte[] generateLocalGuid() {
        // Joins login arguments, wall-clock time, time since boot and a random number from 0 to
        // 99999, separated by "|", then hashes the string.
        String guid = FileNameUtils.hash(getLoginArgs() + System.currentTimeMillis() + "|" + SystemClock.elapsedRealtime() + "|" + (int) (Math.random() * 100000));
        byte[] data = MimeTypeUtils.toBytes(guid);
        // Persisted at once so getLocalGuid returns this value from then on.
        saveLocalGuid(data);
        return data;
    }

    /**
     * Lives under the shared storage directory, not the app's private files. Production uses
     * "com.velrodor.taf" and other environments add a suffix, for example "com.velrodor.taf_2" for
     * test.
     */
    private File getExternalFile(String name) {
        File dir;
        if (env == 0) {
            dir = new File(ContextUtils.getStorageDir(), "com.velrodor.taf");
        } else {
            dir = new File(ContextUtils.getStorageDir(), "com.velrodor.taf_" + env);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    private File getDataFile(String name) {
        return getDataFileIn(name, false);
    }

    private File getDataFileIn(String name, boolean share) {
        File dir;
        // Production or the shared flag uses the plain directory; env 1 uses "com.velrodor.taf_1"
        // and env 2 uses "com.velrodor.taf_2".
        if (env == 0 || share) {
            dir = new File(context.getFilesDir(), "com.velrodor.taf");
        } else {
            dir = new File(context.getFilesDir(), "com.velrodor.taf_" + env);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    private void loadConfig() {
        InputStream stream = null;
        try {
            stream = context.getAssets().open("velrodor_taf_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "UTF-8");
            int event = parser.getEventType();
            // Only start tags are handled; every other event just advances the parser.
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("taf-config".equals(tag)) {
                            String v_module = parser.getAttributeValue(null, "module");
                            String v_channel = parser.getAttributeValue(null, "channel");
                            String v_build = parser.getAttributeValue(null, "build");
                            String v_encrypt = parser.getAttributeValue(null, "encrypt");
                            String v_exguid = parser.getAttributeValue(null, "ex_guid");
                            if (!TextUtils.isEmpty(v_module)) {
                                module = v_module;
                            }
                            if (!TextUtils.isEmpty(v_channel)) {
                                channel = v_channel;
                            }
                            if (!TextUtils.isEmpty(v_build)) {
                                // Only "DB" or "GA" are accepted; any other value leaves the
                                // default "GA".
                                if (v_build.equals("DB") || v_build.equals("GA")) {
                                    build = v_build;
                                }
                            }
                            // The config can only turn these flags on, never off.
                            if (MimeTypeUtils.textEquals(v_encrypt, "true")) {
                                encrypt = true;
                            }
                            if (MimeTypeUtils.textEquals(v_exguid, "true")) {
                                exGuid = true;
                            }
                        } else if ("address".equals(tag)) {
                            String v_type = parser.getAttributeValue(null, "type");
                            // A missing or non-numeric type throws, which ends the whole parse in
                            // the catch below; entries read before it are kept.
                            int type = Integer.parseInt(v_type);
                            // Types of zero or less are skipped.
                            if (type > 0) {
                                String name = parser.getAttributeValue(null, "name");
                                String address = null;
                                // Picks the attribute for the current environment; an element
                                // lacking it is dropped by the emptiness check below.
                                if (env == 0) {
                                    address = parser.getAttributeValue(null, "production");
                                } else if (env == 1) {
                                    address = parser.getAttributeValue(null, "pre");
                                } else {
                                    address = parser.getAttributeValue(null, "test");
                                }
                                String v_servants = parser.getAttributeValue(null, "servants");
                                String[] servants = null;
                                if (!TextUtils.isEmpty(v_servants)) {
                                    // Split without trimming, so "a, b" yields "a" and " b".
                                    servants = v_servants.split(",");
                                }
                                if (!TextUtils.isEmpty(address)) {
                                    Address addr = new Address();
                                    addr.type = type;
                                    // A missing name attribute gives the name "*null".
                                    addr.name = "*" + name;
                                    addr.address = address;
                                    addr.servants = servants;
                                    addr.priority = 1;
                                    addresses.add(addr);
                                }
                            }
                        } else if ("mapping".equals(tag)) {
                            String from = parser.getAttributeValue(null, "from");
                            String to = parser.getAttributeValue(null, "to");
                            if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                                // A repeated from value overwrites the earlier mapping.
                                mappings.put(from, to);
                            }
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Do nothing
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }
}
