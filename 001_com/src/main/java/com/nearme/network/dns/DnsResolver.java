/*
 * Resolves host names for OkHttp by trying sources in order and returning the first non-null list.
 * A literal IP is returned as is. Otherwise the order is a valid cached entry, then an A-record
 * query to each server listed in dns.DnsCache, then a placeholder extra source, then the system
 * resolver. A successful public query stores its addresses in DnsCache with the server that
 * answered, and later lookups read them back through lookupCache. When no source yields a list, an
 * UnknownHostException is thrown.
 */
package com.nearme.network.dns;

import android.content.Context;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.NetworkUtil;
import com.nearme.network.util.LogUtility;
import com.nearme.network.util.NetAppUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsmessage.Question;
import org.minidns.record.A;
import org.minidns.record.Record;

import dnsentry.DnsCacheEntry;
import dns.DnsRecord;
import dnsutil.DnsCache;
import dnsutil.IpValidator;

public class DnsResolver implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        // For a literal address, getByName only parses the text, so no cache or server is
        // consulted.
        if (IpValidator.isIp(hostname)) {
            LogUtility.info("DNS", "lookup hostname = ip  direct return ");
            return Arrays.asList(InetAddress.getByName(hostname));
        }

        //从缓存中获取解析结果
        ArrayList<InetAddress> cacheIps = lookupCache(hostname);
        if (cacheIps != null) {
            return cacheIps;
        } else {
            LogUtility.info("DNS", "lookup from cache fail");
        }

        // 通过公共DNS直接解析
        boolean pollEnable = NetAppUtil.isMonitorStarted() && !DnsCache.isBlocked(hostname);
        ArrayList<InetAddress> publicIps = lookupPublic(hostname, !pollEnable);
        if (publicIps != null) {
            return publicIps;
        } else {
            LogUtility.info("DNS", "lookup from public dns fail");
            // 公共dns解析失败且网络可用时，清除该domain的缓存
            final Context appContext = AppUtil.getAppContext();
            // The cached entry is dropped only while the network is available, so a failure caused
            // by being offline keeps the entry.
            if(NetworkUtil.isNetworkAvailable(appContext)){
                DnsCache.remove(hostname);
            }
        }

        // 尝试使用其他方式获取IP解析
        ArrayList<InetAddress> extraIps = lookupExtra(hostname);
        if (extraIps != null) {
            return extraIps;
        }

        //尝试使用local dns解析
        ArrayList<InetAddress> locaIps = lookupLocal(hostname);
        if (locaIps != null) {
            return locaIps;
        } else {
            LogUtility.info("DNS", "lookup from local dns fail");
        }
        throw new UnknownHostException("Public & Local all parse fail:" + hostname);
    }

    private ArrayList<InetAddress> lookupCache(String hostname) {
        ArrayList<InetAddress> ipList = new ArrayList<InetAddress>();
        DnsCacheEntry entry = DnsCache.getEntry(hostname);
        if (entry == null || !entry.isValid()) {
            return null;
        }
        List<DnsCacheEntry.DnsCacheAddress> addresses = entry.getAddresses();
        for (DnsCacheEntry.DnsCacheAddress ca : addresses) {
            try {
                InetAddress ia = InetAddress.getByAddress(ca.getHost(),
                        ca.getAddress());
                ipList.add(ia);
                LogUtility.info("DNS", "cache lookup host=" + hostname
                        + " ip=" + ia.getHostAddress());
            } catch (Exception e) {
                LogUtility.warn("DNS", "cache lookup host error="
                        + e.getMessage());
            }
        }

        return ipList;
    }

    /**
     * Each server from dns.DnsCache.getEntries() is tried in turn with a fresh recursive A query
     * and a random id. An IOException moves on to the next server, and the first reply with a
     * non-empty answer section ends the loop.
     */
    private ArrayList<InetAddress> lookupPublic(String hostname, boolean skip) {
        if (skip) {
            return null;
        } else {
            ArrayList<InetAddress> ipList = new ArrayList<InetAddress>();
            org.minidns.source.NetworkDataSource ds = new DnsQuerySource();
            for (DnsRecord record : dns.DnsCache.getEntries()) {
                DnsMessage.Builder builder = DnsMessage.builder()
                        .setQuestion(
                                new Question(hostname, Record.TYPE.A))
                        .setId(new SecureRandom().nextInt()).setRecursionDesired(true)
                        .setOpcode(DnsMessage.OPCODE.QUERY).setResponseCode(DnsMessage.RESPONSE_CODE.NO_ERROR).setQrFlag(false);
                long startTime = System.currentTimeMillis();
                try {
                    int port = record.getTtl();
                    InetAddress dnsip = InetAddress.getByName(record.getIp());

                    DnsMessage msg = builder.build();
                    msg = ds.query(msg, dnsip, port).response;

                    // A reply with answers but no A records still returns an empty list and caches
                    // an entry with no addresses, so a reply holding only other record types ends
                    // the search here.
                    if (msg != null && msg.answerSection.size() > 0) {
                        List<DnsCacheEntry.DnsCacheAddress> cas = new ArrayList<DnsCacheEntry.DnsCacheAddress>();
                        for (Record rr : msg.answerSection) {
                            if (rr.getPayload().getType() == Record.TYPE.A && rr.getPayload() instanceof A) {
                                A ip = (A) rr.getPayload();
                                byte[] ipBytes = ip.getIp();
                                InetAddress inetAddress = InetAddress.getByAddress(hostname, ipBytes);
                                ipList.add(inetAddress);
                                cas.add(new DnsCacheEntry.DnsCacheAddress(hostname, ipBytes));
                                LogUtility.info("DNS", "public lookup ,dns=" + record.getHost()
                                        + " host=" + hostname + " ip=" + rr.getPayload().toString() + " ts=" + (System.currentTimeMillis() - startTime));
                            }
                        }
                        DnsCache.put(hostname, new DnsCacheEntry(hostname, cas, record));
                        return ipList;
                    }
                } catch (IOException e) {
                    LogUtility.warn("DNS", "public lookup host=" + hostname
                            + " err:" + e.getMessage() + " ts="
                            + (System.currentTimeMillis() - startTime));
                }
            }
            return null;
        }
    }
    
    // 暂无其他解析方式，始终返回null
    private ArrayList<InetAddress> lookupExtra(String hostname) {
        return null;
    }

    private ArrayList<InetAddress> lookupLocal(String hostname)
            throws UnknownHostException {
        // osdns获取ip列表
        InetAddress[] addresses;
        ArrayList<InetAddress> ipList = new ArrayList<InetAddress>();
        long startTime = System.currentTimeMillis();
        // Failures here are not caught, so the UnknownHostException from getAllByName leaves
        // lookup directly. The final throw in lookup covers only a null or empty result.
        addresses = InetAddress.getAllByName(hostname);
        if (addresses != null && addresses.length > 0) {
            ipList.addAll(Arrays.asList(addresses));
            for (InetAddress inetAddress : addresses) {
                LogUtility.info("DNS", "local lookup host="
                        + hostname + " ip="
                        + inetAddress.getHostAddress() + " ts="
                        + (System.currentTimeMillis() - startTime));
            }
            return ipList;
        } else {
            return null;
        }
    }

    /**
     * Each override only delegates to NetworkDataSource, leaving query behaviour as the minidns
     * library defines it.
     */
    private class DnsQuerySource extends org.minidns.source.NetworkDataSource {
        @Override
        protected DnsMessage queryUdp(DnsMessage question, InetAddress server, int port) throws IOException {
            return super.queryUdp(question, server, port);
        }

        @Override
        protected DnsMessage queryTcp(DnsMessage question, InetAddress server, int port) throws IOException {
            return super.queryTcp(question, server, port);
        }

        @Override
        public org.minidns.dnsqueryresult.StandardDnsQueryResult query(DnsMessage q, InetAddress server, int dnsServerPort) throws IOException {
            return super.query(q, server, dnsServerPort);
        }
    }

}
