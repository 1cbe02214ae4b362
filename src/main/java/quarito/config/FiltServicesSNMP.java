/*
 * Serializes the SNMP alert settings as a manager string of SIZE_MANAGER_ADDR (56) bytes followed
 * by a nested GBLogicalAddress block.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class for FILTServices->SNMP in rmc.ini
 */
public class FiltServicesSNMP implements RMCSerializable {
    public static final int SIZE_MANAGER_ADDR = 56;
    public String szManager = "";
    public GBLogicalAddress addrMine = new GBLogicalAddress();

    public FiltServicesSNMP() {
    }

    @Override
    public void readObject(InputStream in) throws IOException {
        RMCDataInputStream rdi = new RMCDataInputStream(in);

        szManager = rdi.readString(SIZE_MANAGER_ADDR);

        // The logical address is read from the same wrapped stream right after the manager string,
        // so its data must follow that 56-byte field directly; writeObject keeps the same order.
        addrMine.readObject(rdi);
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        RMCDataOutputStream rdo = new RMCDataOutputStream(out);

        rdo.writeBytes(szManager, SIZE_MANAGER_ADDR, true);

        addrMine.writeObject(rdo);

        rdo.flush();
    }
}
