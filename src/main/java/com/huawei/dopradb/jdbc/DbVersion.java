package com.huawei.dopradb.jdbc;

/**
 * Driver version constants, packed into one int and printed as a dotted string.
 */
public class DbVersion
{
    // *****************************************************
    // Private static constants
    // *****************************************************
    private static final int VER_V = 2;
    private static final int VER_R = 3;
    private static final int VER_C = 3;
    /**
     * The patch field is 8 bits wide (bits 5 to 12), so values up to 255 fit.
     */
    private static final int VER_P = 42;
    private static final int VER_B = 0;
    private static final int VER_S = 0;
    private static final int VER_RSVD = 0;

    // SQL version mask
    private static final int BITMASK_V = 0xF0000000;
    // SQL release mask
    private static final int BITMASK_R = 0x0F000000;
    // SQL customer mask
    private static final int BITMASK_C = 0x00F00000;
    // SQL build mask
    private static final int BITMASK_B = 0x000FE000; // 0000 0000 0000 1111 1110 0000 0000 0000
    // SQL patch mask
    private static final int BITMASK_P = 0x00001FE0; // 0001 1111 1110 0000
    // SQL engine type mask
    private static final int BITMASK_S = 0x00000010; // 0000 0000 0000 0000 0000 0000 0001 0000
    // SQL reserved mask
    private static final int BITMASK_RSVD = 0x0000000F; // 0000 0000 0000 0000 0000 0000 0000 1111

    // SQL version bit position (28th bit => 1,2,3,4)
    private static final int BITPOS_V = 28;
    // SQL release bit position (24th bit => 1,2,3,4)
    private static final int BITPOS_R = 24;
    // SQL customer bit position (20th bit => 1,2,3,4)
    private static final int BITPOS_C = 20;
    // SQL build bit position
    private static final int BITPOS_B = 13;
    // SQL patch bit position
    private static final int BITPOS_P = 5;
    // SQL engine type bit position
    private static final int BITPOS_S = 4;
    // SQL reserved bit position (no need to shift)
    private static final int BITPOS_RSVD = 0;

    // SQL version info bits
    private static final int BIT_SQLVERSIONNUM = VER_V << BITPOS_V;
    // SQL release info bits
    private static final int BIT_SQLRELEASENUM = VER_R << BITPOS_R;
    // SQL customer info bits
    private static final int BIT_SQLCUSTOMERNUM = VER_C << BITPOS_C;
    // SQL build info bits
    private static final int BIT_SQLBUILDNUM = VER_B << BITPOS_B;
    // SQL patch info bits
    private static final int BIT_SQLPATCHNUM = VER_P << BITPOS_P;
    // SQL engine type info bits
    private static final int BIT_SQLENGINETYPE = VER_S << BITPOS_S;
    // SQL reserved info bits
    private static final int BIT_SQLRESERVED = VER_RSVD << BITPOS_RSVD;

    // *****************************************************
    // Public static methods
    // *****************************************************
    /**
     * <p>
     * 获取版本号
     * </p>
     *
     * @return int
     */
    public static int getIntVersion()
    {
        // The fields do not overlap, so adding them is the same as OR-ing them. Example: 2<<28 =
        // 0x20000000, 3<<24 = 0x03000000, 3<<20 = 0x00300000, 42<<5 = 0x540, giving 0x23300540. A
        // version of 8 or more would set the sign bit.
        return BIT_SQLVERSIONNUM + BIT_SQLRELEASENUM + BIT_SQLCUSTOMERNUM + BIT_SQLBUILDNUM + BIT_SQLPATCHNUM
            + BIT_SQLENGINETYPE + BIT_SQLRESERVED;
    }

    /**
     * <p>
     * 获取版本号
     * </p>
     *
     * @return String
     */
    public static String getStringVersion()
    {
        StringBuffer stb = new StringBuffer();
        stb.append(VER_V).append(".").append(VER_R);
        stb.append(".").append(VER_C).append(".").append(VER_P);
        stb.append(" ").append("SS");
        return stb.toString();
    }

    /**
     * <p>
     * 获取主要的版本号
     * </p>
     *
     * @return int
     */
    public static int getMajorVersion()
    {
        // The major and minor versions are the version and release fields of the packed int.
        return VER_V;
    }

    /**
     * <p>
     * 获取次要的版本号
     * </p>
     *
     * @return int
     */
    public static int getMinorVersion()
    {
        return VER_R;
    }

}
