// Stand-in for the security-scan SDK's manager factory (the vendor's SDK is not served):
// makes the manager of the given class.
package tmsdk.bg.creator;

public class ManagerCreatorB {

    public static <T> T getManager(Class<T> managerClass) {
        try {
            return managerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no manager " + managerClass.getName(), e);
        }
    }
}
