/*
 * Resolves host names for OkHttp with the system resolver, then reorders the results so IPv4
 * addresses come before IPv6 and OkHttp tries IPv4 first.
 */
package alan.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            List<InetAddress> inetAddressList = new ArrayList<>();
            InetAddress[] inetAddresses = InetAddress.getAllByName(hostname);
            // IPv4地址优先
            for (InetAddress inetAddress : inetAddresses) {
                if (inetAddress instanceof Inet4Address) {
                    // Inserting at index 0 puts IPv4 first but reverses the IPv4 order: a resolved
                    // [v6, v4a, v4b] returns [v4b, v4a, v6].
                    inetAddressList.add(0, inetAddress);
                } else {
                    inetAddressList.add(inetAddress);
                }
            }
            return inetAddressList;
        } catch (NullPointerException e) {
            // A NullPointerException from the resolver is rethrown as the UnknownHostException
            // that the Dns contract declares, with the original kept as the cause.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
