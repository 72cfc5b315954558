/*
 * Resolves a host name for OkHttp with the system resolver and returns every IPv4 address ahead of
 * the others, so OkHttp, which tries addresses in list order, attempts IPv4 first.
 */
package com.galvalor.xiaopeng.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * 解析主机名，IPv4地址排在其他地址之前
 */
public class MyDns implements Dns{
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null host is reported as the checked UnknownHostException that the interface declares,
        // rather than as a NullPointerException.
        if(hostname == null) {
            throw new UnknownHostException("hostname==null");
        } else {
            try {
                List inrtAddressList = new ArrayList();
                InetAddress[] inetAddresses;
                int length = (inetAddresses = InetAddress.getAllByName(hostname)).length;
                for(int i = 0; i < length; ++i) {
                    InetAddress inetAddress = inetAddresses[i];
                    // Each IPv4 address is inserted at index 0, so IPv4 entries come first in
                    // reverse resolver order while the rest keep their order; e.g. [v4a, v6a, v4b]
                    // becomes [v4b, v4a, v6a].
                    if(inetAddress instanceof Inet4Address) {
                        inrtAddressList.add(0,inetAddress);
                    } else {
                        inrtAddressList.add(inetAddress);
                    }
                }
                return inrtAddressList;
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken");
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }
}
