/*
 * Checks the JCE wire format in both directions: exact encoder bytes, decoder rules for absent and
 * skipped tags, a round trip of generated protocol structs, and WupPacket framing with named
 * values. Structs are written with toByteArray and read back with readFrom on a new JceDecoder.
 * Re-encoding the decoded struct must give the same bytes.
 */
package com.velrodor.taf.wup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velrodor.taf.protocol.CNews.FavoriteData;
import com.velrodor.taf.protocol.CNews.FavoriteListRsp;
import com.velrodor.taf.protocol.DataCenter.SimHqData;
import com.velrodor.taf.protocol.DataCenter.StockInfo;
import com.velrodor.taf.protocol.DataCenter.ThemeInfo;
import com.velrodor.taf.protocol.DataCenter.TopThemeInfo;
import com.velrodor.taf.protocol.News.Channel;
import com.velrodor.taf.wup.jce.JceDecodeException;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class WireRoundTripTest {

    @Test
    public void headsAndSmallestIntegerTypes() {
        // Pins the encoder's exact output byte for byte, with values chosen to need different
        // integer widths. Any change in how heads or widths are picked fails here.
        JceEncoder encoder = new JceEncoder(4);
        encoder.writeInt(0, 0);
        encoder.writeInt(5, 1);
        encoder.writeInt(300, 2);
        encoder.writeString("hi", 4);
        encoder.writeLong(1L << 40, 20);
        StringBuilder hex = new StringBuilder();
        for (byte b : encoder.toByteArray()) {
            hex.append(String.format("%02x", b));
        }
        assertEquals("0c" + "1005" + "21012c" + "46026869" + "f3140000010000000000", hex.toString());
    }

    @Test
    public void absentOptionalGivesDefaultMissingRequiredThrowsLowerTagsSkipped() {
        JceEncoder encoder = new JceEncoder();
        encoder.writeStruct(new Channel(1, 2, "x", 3, 4, "u", "b", new HashMap<>()), 0);
        encoder.writeString("skipped", 1);
        encoder.writeInt(70000, 3);
        // A read by tag skips everything written below it, so tag 3 is found past the struct at
        // tag 0 and the string at tag 1.
        JceDecoder decoder = new JceDecoder(encoder.toByteArray());
        assertEquals(70000, decoder.readInt(0, 3, true));
        // Tag 5 was never written, so the optional read returns the given default of 42.
        assertEquals(42, decoder.readInt(42, 5, false));
        try {
            // A fresh decoder on the same bytes, where the required read of the absent tag 9 must
            // throw a JceDecodeException whose message mentions require.
            new JceDecoder(encoder.toByteArray()).readInt(0, 9, true);
            fail("missing required tag");
        } catch (JceDecodeException expected) {
            assertTrue(expected.getMessage().contains("require"));
        }
    }

    @Test
    public void nestedStructArrayAndMapThroughRealStructs() {
        TopThemeInfo sent = new TopThemeInfo();
        sent.stData = new ThemeInfo();
        sent.stData.sName = "主题";
        sent.stData.stSimHq = new SimHqData();
        sent.stData.stSimHq.fClose = 9.87;
        StockInfo tagged = new StockInfo();
        tagged.sStockCode = "600000";
        tagged.vTagList = new int[]{1, -2, 100000};
        tagged.stTag = new HashMap<>(Map.of(7, "seven"));
        StockInfo plain = new StockInfo();
        plain.sStockCode = "000001";
        sent.vStockList = new StockInfo[]{tagged, plain};

        TopThemeInfo back = new TopThemeInfo();
        back.readFrom(new JceDecoder(sent.toByteArray()));
        assertEquals("主题", back.stData.sName);
        assertEquals(9.87, back.stData.stSimHq.fClose, 0);
        assertEquals(2, back.vStockList.length);
        // Array elements must decode into separate objects rather than one reused instance.
        assertNotSame(back.vStockList[0], back.vStockList[1]);
        assertArrayEquals(new int[]{1, -2, 100000}, back.vStockList[0].vTagList);
        assertEquals("seven", back.vStockList[0].stTag.get(7));
        assertEquals("000001", back.vStockList[1].sStockCode);
        // Fields never set on the sender stay null after decoding.
        assertNull(back.vStockList[1].stSimHq);
        assertArrayEquals(sent.toByteArray(), back.toByteArray());

        FavoriteListRsp empty = new FavoriteListRsp();
        // A null vector is left off the wire and comes back as null, while code 5 survives.
        empty.readFrom(new JceDecoder(new FavoriteListRsp(5, null).toByteArray()));
        assertEquals(5, empty.code);
        assertNull(empty.vList);
    }

    @Test
    public void wupPacketPutEncodeDecodeGet() {
        WupPacket req = new WupPacket("HQSys.hq_basichq", "getThing");
        req.setRequestId(9);
        req.put("req", new Channel(7, 1, "要闻", 2, 3, "http://x", "bp", new HashMap<>(Map.of("b", "2"))));
        req.put("", -3);
        byte[] frame = req.encode();
        // The frame's first four bytes, read big-endian by ByteBuffer, hold the length of the
        // whole frame, those four bytes included.
        assertEquals(frame.length, ByteBuffer.wrap(frame).getInt());

        WupPacket got = new WupPacket();
        got.decode(frame);
        assertEquals("HQSys.hq_basichq", got.getServantName());
        assertEquals("getThing", got.getFuncName());
        assertEquals(9, got.getRequestId());
        // The empty name works as a key, and -3 survives the round trip.
        assertEquals(-3, got.getInt("", 0));
        Channel channel = got.get("req", new Channel());
        assertEquals("要闻", channel.name);
        assertEquals("2", channel.properties.get("b"));
        FavoriteListRsp template = new FavoriteListRsp(0, new FavoriteData[0]);
        // Asking for a name that was never put returns the template object itself, not a decoded
        // copy.
        assertSame(template, got.get("rsp", template));
    }
}
