/*
 * Reports the loader this build targets as a fixed string: getCurrentTarget always returns
 * "fabric".
 */
package architectury_inject_smoothcameramovement_common_4092a4d9cbac425baa89152845bc7f93_d9ceb0022fa5517e0af9a98e43f953652a23c6fb21767099936a8d16bcda8d8bsmoothcameramovementcommon1201102devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
