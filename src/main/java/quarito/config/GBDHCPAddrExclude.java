/*
 * Holds one excluded IPv4 address span, begin and end, for a DHCP range and serializes it as two
 * addresses in that order.
 */
package quarito.config;

import quarito.rmc.io.RMCDataInputStream;
import quarito.rmc.io.RMCDataOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

/**
 * Class that represents a GBD config (rmc.ini) DHCP address exclude
 */
public class GBDHCPAddrExclude implements RMCSerializable {
    public InetAddress inAddrBegin;
    public InetAddress inAddrEnd;

    public GBDHCPAddrExclude() {
        super();
    }

    @Override
    public void readObject(InputStream in) throws IOException {
        RMCDataInputStream rdi = new RMCDataInputStream(in);
        // Both fields are replaced on each read, so values set earlier are overwritten.
        inAddrBegin = rdi.readInetAddress();
        inAddrEnd = rdi.readInetAddress();
    }

    @Override
    public void writeObject(OutputStream out) throws IOException {
        RMCDataOutputStream rdo = new RMCDataOutputStream(out);
        // A null address is written as four zero bytes so the pair always takes eight bytes and
        // the next exclude entry stays aligned.
        if (inAddrBegin != null) {
            rdo.write(inAddrBegin.getAddress());
        } else {
            rdo.write(new byte[4]);
        }
        if (inAddrEnd != null) {
            rdo.write(inAddrEnd.getAddress());
        } else {
            rdo.write(new byte[4]);
        }

        rdo.flush();
    }
}
