/*
 * Named integer codes 0 to 4 for a compression setting, held as compile-time constants that
 * callers compare against raw int fields.
 */
package com.velrodor.taf.protocol.QtAst;

import java.io.Serializable;

public final class E_CLI_COMP_TYPE implements Serializable {
    public static final int _E_CLI_NO_COMP = 0;
    public static final int _E_CLI_COMPRESS = 1;
    public static final int _E_CLT_LZMA_COMPRESS = 2;
    public static final int _E_CLT_LZ4_COMPRESS = 3;
    public static final int _E_CLT_SNAPPY_COMPRESS = 4;
}
