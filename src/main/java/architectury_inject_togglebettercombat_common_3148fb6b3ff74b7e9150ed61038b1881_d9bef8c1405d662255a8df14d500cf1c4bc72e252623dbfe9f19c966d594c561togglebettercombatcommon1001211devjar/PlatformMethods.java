/*
 * Holds one static method that reports which mod loader the code runs on, here a fixed string.
 */
package architectury_inject_togglebettercombat_common_3148fb6b3ff74b7e9150ed61038b1881_d9bef8c1405d662255a8df14d500cf1c4bc72e252623dbfe9f19c966d594c561togglebettercombatcommon1001211devjar;

public final class PlatformMethods {
/**
        * @return The loader name
        */
public static String getCurrentTarget() {
    return "neoforge";
    }
}
