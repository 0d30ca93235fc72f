// Stand-in for the security-scan SDK's foreground manager factory (the vendor's SDK is not served).
package tmsdk.fg.creator;

import tmsdk.bg.creator.ManagerCreatorB;

public class ManagerCreatorF {

    public static <T> T getManager(Class<T> managerClass) {
        return ManagerCreatorB.getManager(managerClass);
    }
}
