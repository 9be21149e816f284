/*
 * Combines hash codes with the multiply-by-31 pattern, turning null objects into 0 before
 * combining.
 */
package util.core;

public class HashCodeUtil
{
    static public int combineHash2(int field1, int field2)
    {
        // For example, combineHash2(1, 2) = (1 + 31) * 31 + 2 = 994; int overflow wraps around
        // silently.
        return ((field1 + 31) * 31 + field2);
    }

    static public int combineHash6(int field1, int field2, int field3, int field4, int field5, int field6)
    {
        return (((((((((((field1 + 31) * 31 + field2) * 31) + field3) * 31) + field4) * 31) + field5) * 31) + field6));
    }

    static public int hashObjects2(Object obj1, Object obj2)
    {
        // Two nulls give (0 + 31) * 31 + 0 = 961, so all-null input still yields a nonzero hash.
        return combineHash2((obj1 == null ? 0 : obj1.hashCode()), (obj2 == null ? 0 : obj2.hashCode()));
    }

    static public int hashObjects6(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6)
    {
        return combineHash6((obj1 == null ? 0 : obj1.hashCode()), (obj2 == null ? 0 : obj2.hashCode()), (obj3 == null ? 0 : obj3.hashCode()), (obj4 == null ? 0 : obj4.hashCode()), (obj5 == null ? 0 : obj5.hashCode()), (obj6 == null ? 0 : obj6.hashCode()));
    }

}
