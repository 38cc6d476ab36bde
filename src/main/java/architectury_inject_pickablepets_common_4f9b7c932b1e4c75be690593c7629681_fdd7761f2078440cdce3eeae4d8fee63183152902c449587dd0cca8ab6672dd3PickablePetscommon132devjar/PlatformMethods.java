/*
 * Reports which loader this common code runs on; it returns the fixed string "forge".
 */
package architectury_inject_pickablepets_common_4f9b7c932b1e4c75be690593c7629681_fdd7761f2078440cdce3eeae4d8fee63183152902c449587dd0cca8ab6672dd3PickablePetscommon132devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
