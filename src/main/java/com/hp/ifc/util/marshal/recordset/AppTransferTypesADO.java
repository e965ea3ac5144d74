/*
 * Maps SD type codes to ADO driver codes in a static initializer that runs when the class is first
 * initialised, which constructing an instance triggers. Several SD codes are registered more than
 * once and some driver codes serve two SD codes, so which code a lookup returns is decided by
 * setTypeDriverCode in AppTransferTypes. main and listTypes print both directions of the mapping
 * for inspection.
 */
package com.hp.ifc.util.marshal.recordset;

/**
 * AppTransferTypesADO registers the ADO driver type codes for the SD types.
 */
public class AppTransferTypesADO extends AppTransferTypes {

    public static final String REVISION = "$Revision: 1 $";

    static {
        setTypeDriverCode(2, 3);

        setTypeDriverCode(3, 20);

        // Type 4 gets three codes, the last also used for type 5 below.
        setTypeDriverCode(4, 139);
        setTypeDriverCode(4, 131);
        setTypeDriverCode(4, 5);

        setTypeDriverCode(1, 11);

        setTypeDriverCode(6, 135);

        setTypeDriverCode(7, 129);

        setTypeDriverCode(7, 200);
        setTypeDriverCode(8, 201);

        setTypeDriverCode(5, 5);

        // Type 10 reuses the two codes already given to types 7 and 8.
        setTypeDriverCode(10, 200);
        setTypeDriverCode(10, 201);

    }

    public static void main(String args[]) {
        new AppTransferTypesADO().listTypes();
    }

    void listTypes() {
        System.out.println("Listing:\tname\tinternal\texternal code");
        // Walks SD codes 1 to 9, so type 10 is not listed; a NullPointerException for an
        // unregistered code is caught so the listing goes on.
        for (int i = 1; i <= 9; i++) {
            try {
                System.out.println("\t\t" + getTypeName(i) +
                        "\t\t" + (i) +
                        "\t\t" + getTypeDriverCode(i));
            } catch (NullPointerException e) {
                System.out.println("Datatype " + i + " not defined");
            }
        }

        // Probes a fixed set of driver codes, each guarded on its own; 129 and 139 are not probed.
        System.out.println("Listing:\texternal\tinternal code");
        try {
            System.out.println("\t\t" + 3 + "\t\t" + getTypeSdCode(3));
        } catch (NullPointerException e) {
            System.out.println("Datatype 3 not defined");
        }

        try {
            System.out.println("\t\t" + 5 + "\t\t" + getTypeSdCode(5));
        } catch (NullPointerException e) {
            System.out.println("Datatype 5 not defined");
        }

        try {
            System.out.println("\t\t" + 11 + "\t\t" + getTypeSdCode(11));
        } catch (NullPointerException e) {
            System.out.println("Datatype 11 not defined");
        }

        try {
            System.out.println("\t\t" + 20 + "\t\t" + getTypeSdCode(20));
        } catch (NullPointerException e) {
            System.out.println("Datatype 20 not defined");
        }

        try {
            System.out.println("\t\t" + 131 + "\t\t" + getTypeSdCode(131));
        } catch (NullPointerException e) {
            System.out.println("Datatype 131 not defined");
        }

        try {
            System.out.println("\t\t" + 135 + "\t\t" + getTypeSdCode(135));
        } catch (NullPointerException e) {
            System.out.println("Datatype 135 not defined");
        }

        try {
            System.out.println("\t\t" + 200 + "\t\t" + getTypeSdCode(200));
        } catch (NullPointerException e) {
            System.out.println("Datatype 200 not defined");
        }

        try {
            System.out.println("\t\t" + 201 + "\t\t" + getTypeSdCode(201));
        } catch (NullPointerException e) {
            System.out.println("Datatype 201 not defined");
        }

    }
}
