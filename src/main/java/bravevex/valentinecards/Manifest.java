/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package bravevex.valentinecards;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "bravevex.valentinecards.permission.C2D_MESSAGE";
    }
}
