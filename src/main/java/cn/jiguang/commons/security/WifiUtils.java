package cn.jiguang.commons.security;

import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.commons.component.ComponentFactory;
import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.report.CacheManager;
import cn.jiguang.commons.report.ExceptionLogger;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class WifiUtils {

    private static final String TAG = "WifiUtils";
    private static WifiManager wifiManager;

    /**
     * Fetch current DHCP configuration details, including gateway and DNS.
     *
     * Returns null when the WIFI manager is unavailable or the call fails.
     *
     * @return DhcpInfo instance, or null if unavailable
     */
    public static DhcpInfo getDhcpInfo() {
        // Reads straight from the manager on each call, unlike getDhcpInfoCached, which goes
        // through the component factory.
        WifiManager manager = getWifiManager();
        if (manager == null) return null;
        try {
            return manager.getDhcpInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("dhcp:err:"), TAG);
        }
        return null;
    }

    /**
     * Obtain cached DHCP configuration via the component factory.
     *
     * Returns null when Wi-Fi manager cannot be created or retrieval fails.
     *
     * @return DhcpInfo wrapper configuration
     */
    public static DhcpInfo getDhcpInfoCached() {
        WifiManager manager = getWifiManager();
        // The manager itself is not used below. This lookup acts as the permission gate, so a
        // missing Wi-Fi state permission returns null before the factory is asked.
        if (manager == null) return null;
        try {
            // The factory key is passed as it stands. Whatever the factory returns is cast to
            // DhcpInfo, and a failed cast lands in the catch.
            return (DhcpInfo) ComponentFactory.getInstance().getComponent(DhcpInfo.class, 1602);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("dhcp:err:"), TAG);
        }
        return null;
    }

    /**
     * Retrieve IPv6 address(es) depending on current mobile and/or Wi-Fi connectivity.
     *
     * Collects all non-loopback IPv6 addresses on mobile (rmnet/ccmni) and/or Wi-Fi (wlan0)
     * interfaces that also carry an IPv4 address. Returns joined string or null.
     *
     * @return IPv6 addresses joined with '&' or null
     */
    public static String getIpv6Address() {
        try {
            boolean isMobile = NetworkStateChecker.isMobileConnected();
            boolean isWifi = NetworkStateChecker.isWifiConnected();
            // With neither mobile nor Wi-Fi connected, no interfaces are enumerated and the method
            // returns null.
            if (isMobile || isWifi) {
                List<String> linkedList = new ArrayList<>();
                List<String> arrayList = new ArrayList<>();
                List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    List<InterfaceAddress> interfaceAddresses;
                    List<String> list2;
                    boolean hasIpv4;
                    NetworkInterface networkInterface = list.get(i);
                    String name = networkInterface.getName().toLowerCase();
                    // Names are lowercased and matched by substring, so an interface such as
                    // "rmnet_data0" qualifies.
                    if ((isMobile && (name.contains("rmnet") || name.contains("ccmni")))
                            || (isWifi && name.contains("wlan0"))) {
                        interfaceAddresses = networkInterface.getInterfaceAddresses();
                        list2 = new ArrayList<>();
                        hasIpv4 = false;
                        Iterator<InterfaceAddress> it = interfaceAddresses.iterator();
                        while (it.hasNext()) {
                            InetAddress inetAddress = ((InterfaceAddress) it.next()).getAddress();
                            if (!inetAddress.isLoopbackAddress()) {
                                if (inetAddress instanceof Inet6Address) {
                                    list2.add(inetAddress.getHostAddress());
                                } else if (inetAddress instanceof Inet4Address) {
                                    hasIpv4 = true;
                                }
                            }
                        }
                        // IPv6 addresses count only when the same interface also carries a
                        // non-loopback IPv4 address. An IPv6-only interface contributes nothing.
                        if (hasIpv4) {
                            if (isMobile && (name.contains("rmnet") || name.contains("ccmni"))) {
                                linkedList.addAll(list2);
                            }
                            if (isWifi && name.contains("wlan0")) {
                                arrayList.addAll(list2);
                            }
                        }
                    }
                }
                // The mobile list is checked first, so it wins whenever both connections are up
                // and it is non-empty. Multiple addresses are joined as "a&b".
                if (isMobile && !linkedList.isEmpty()) {
                    return TextUtils.join("&", linkedList);
                }
                if (isWifi && !arrayList.isEmpty()) {
                    return TextUtils.join("&", arrayList);
                }
            }
        } catch (Throwable th) {
            ExceptionLogger.logThrowable(th, new StringBuilder().append("ipv6:err:"), TAG);
        }
        return null;
    }

    /**
     * Get MAC address of wlan0 interface (uppercase, colon separated).
     *
     * Returns null if unavailable.
     *
     * @return Formatted MAC address or null
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> list = getNetworkInterfaceList();
            if (list == null || list.isEmpty()) {
                return null;
            }
            Iterator<NetworkInterface> it = list.iterator();
            while (it.hasNext()) {
                NetworkInterface nif = (NetworkInterface) it.next();
                // Only the first interface named wlan0, in any case, is used. A null hardware
                // address there returns null without checking further interfaces.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }
                    StringBuilder macBuilder = new StringBuilder();
                    for (byte macByte : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon. For example,
                        // bytes 0x02, 0xAB and 0x0F give "02:AB:0F:". A negative byte still prints
                        // as two digits, so 0xFF gives "FF".
                        macBuilder.append(String.format("%02X:", macByte));
                    }
                    // Drops the trailing colon. An empty hardware address yields "" rather than
                    // null.
                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    return macBuilder.toString();
                }
            }
            return null;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("mac:err:"), TAG);
        }
        return null;
    }

    /**
     * Return list of currently active NetworkInterface entries (if any).
     *
     * @return List of interfaces or empty list on error
     */
    public static List getNetworkInterfaceList() {
        try {
            return Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("net:err:interfaces:"), TAG);
            // Any failure, including a null enumeration reaching Collections.list, ends here.
            // Callers get an empty list, never null.
            return Collections.emptyList();
        }
    }

    /**
     * Get first non-loopback IPv4 address across interfaces (empty string if none).
     *
     * @return IPv4 host address or empty string
     */
    public static String getIpv4Address() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // Returns the first non-loopback IPv4 address in enumeration order, from any
            // interface. Unlike the other getters, it returns "" rather than null when none is
            // found or on failure.
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("ip:err:"), TAG);
        }
        return "";
    }

    /**
     * Retrieve current connected AP BSSID when Wi-Fi is active.
     *
     * Returns null if Wi-Fi info unavailable or call fails.
     *
     * @return BSSID string or null
     */
    public static String getBssid() {
        WifiInfo wifiInfo = getWifiInfo();
        if (wifiInfo == null) {
            return null;
        }
        try {
            return wifiInfo.getBSSID();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("wifi:err:bssid:"), TAG);
            return null;
        }
    }

    /**
     * Get list of configured Wi-Fi networks (deprecated on API 29+).
     *
     * Returns an empty list for API >= 29, null if permissions / manager issues.
     *
     * @return List of WifiConfiguration
     */
    public static List getConfiguredNetworks() {
        // On API 29+ the result is an empty list, not null. Callers can tell "not available on
        // this platform" (empty) apart from a permission or manager failure (null).
        if (Build.VERSION.SDK_INT >= 29) {
            Logger2.warn(TAG, "wifi:cfg:deprecated:api29+");
            return Collections.emptyList();
        }
        // Both permissions are checked before the manager is fetched. getWifiManager repeats the
        // Wi-Fi state check and reports its own error code.
        if (!PermissionChecker.hasWifiStatePermission()) {
            Logger2.warn(TAG, "perm:denied:wifi_state");
            return null;
        }
        if (!PermissionChecker.hasFineLocationPermission()) {
            Logger2.warn(TAG, "perm:denied:fine_location");
            return null;
        }
        WifiManager manager = getWifiManager();
        if (manager == null) {
            Logger2.warn(TAG, "wifi:null:manager");
            return null;
        }
        try {
            return manager.getConfiguredNetworks();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("wifi:err:cfg:"), TAG);
            return null;
        }
    }

    /**
     * Get current Wi-Fi connection info without using cache.
     *
     * @return WifiInfo or null
     */
    public static WifiInfo getConnectionInfo() {
        WifiManager manager = getWifiManager();
        if (manager == null) {
            Logger2.warn(TAG, "wifi:null:manager");
            return null;
        }
        // Connection info is returned only while Wi-Fi is connected. Otherwise the result is null
        // even though the manager exists.
        if (!NetworkStateChecker.isWifiConnected()) {
            Logger2.debug(TAG, "wifi:not_connected");
            return null;
        }
        try {
            return manager.getConnectionInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("wifi:err:info:"), TAG);
            return null;
        }
    }

    /**
     * Get cached Wi-Fi connection info via factory.
     *
     * @return Cached WifiInfo or null
     */
    public static WifiInfo getWifiInfo() {
        try {
            // No permission or connectivity check is made here. Callers such as getBssid, getSsid
            // and getSignalLevel rely only on a null result.
            return (WifiInfo) ComponentFactory.getInstance().getComponent(WifiInfo.class, 1615);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("wifi:err:info:"), TAG);
        }
        return null;
    }

    /**
     * Lazy-init and return WifiManager instance.
     *
     * Returns null if the Wi-Fi state permission is missing or retrieval fails.
     *
     * @return WifiManager or null
     */
    private static WifiManager getWifiManager() {
        try {
            // The permission is checked on every call, even after the manager is cached. Losing
            // the permission therefore makes all dependent getters return null, and each denied
            // call reports the error again.
            if (!PermissionChecker.hasWifiStatePermission()) {
                Logger2.warn(TAG, "perm:denied:wifi_state");
                CacheManager.getInstance().reportError(3017);
                return null;
            }
            if (wifiManager == null) {
                // The application context is used so the static cached manager does not keep a
                // shorter-lived context alive.
                wifiManager = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService("wifi");
            }
            return wifiManager;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("wifi:err:manager:"), TAG);
            return null;
        }
    }

    /**
     * Internal network id of current connection (-1 if absent).
     *
     * @return Network id or -1
     */
    public static int getNetworkId() {
        WifiInfo wifiInfo = getWifiInfo();
        if (wifiInfo == null) {
            return -1;
        }
        try {
            // -1 is returned both when no info is available and, per WifiInfo, when no network is
            // connected. Callers cannot tell these two cases apart.
            return wifiInfo.getNetworkId();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("wifi:err:netid:"), TAG);
            return -1;
        }
    }

    /**
     * SSID of current connection sanitized via JsonUtils.sanitize (or null).
     *
     * @return SSID string or null
     */
    public static String getSsid() {
        WifiInfo wifiInfo = getWifiInfo();
        if (wifiInfo == null) {
            return null;
        }
        try {
            // Only the sanitized form of the SSID leaves this method.
            return JsonUtils.sanitize(wifiInfo.getSSID());
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("wifi:err:ssid:"), TAG);
            return null;
        }
    }

    /**
     * Compute normalized signal level (-1..4) using 5 levels.
     *
     * @return Signal level or -1
     */
    public static int getSignalLevel() {
        WifiInfo wifiInfo = getWifiInfo();
        if (wifiInfo == null) {
            return -1;
        }
        try {
            // With 5 levels the result is 0 (weakest) to 4 (strongest). -1 comes only from missing
            // info or a failure.
            return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("wifi:err:signal:"), TAG);
            return -1;
        }
    }

    /**
     * Check if Wi-Fi is enabled.
     *
     * @return true if enabled, false otherwise or error
     */
    public static boolean isWifiEnabled() {
        WifiManager manager = getWifiManager();
        if (manager == null) {
            Logger2.warn(TAG, "wifi:null:manager");
            return false;
        }
        try {
            return manager.isWifiEnabled();
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("wifi:err:state:"), TAG);
            return false;
        }
    }

    /**
     * Convert 32-bit little endian IP to dotted decimal string ("0.0.0.0" -> empty string).
     *
     * @param ip Little-endian IPv4 integer
     * @return Dotted decimal representation or empty string
     */
    public static String intToIp(int ip) {
        String ipString = new StringBuilder(15)
                .append(ip & 0xFF).append('.')
                .append((ip >> 8) & 0xFF).append('.')
                .append((ip >> 16) & 0xFF).append('.')
                .append((ip >> 24) & 0xFF)
                .toString();
        if (TextUtils.equals(ipString, "0.0.0.0")) {
            ipString = "";
        }
        return ipString;
    }

    /**
     * Sort list of ScanResult descending by signal level (in-place, exception safe).
     *
     * @param scanResults List to sort
     */
    private static void sortByLevel(List scanResults) {
        try {
            Collections.sort(scanResults, new Comparator<ScanResult>() {
                @Override
                public int compare(ScanResult o1, ScanResult o2) {
                    // Sorts descending by level. Levels reaching here have passed the -100..0
                    // filter, so the difference stays within -100..100 and cannot overflow. For
                    // example, -40 sorts before -70.
                    return o2.level - o1.level;
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append("scan:err:sort:"), TAG);
        }
    }

    /**
     * Filter raw scan results keeping only valid entries, one per BSSID (the strongest signal wins).
     *
     * @param rawResults Raw ScanResult list from system
     * @return Filtered list (valid + unique BSSID)
     */
    private static List filterScanResults(List rawResults) {
        Set seen = new HashSet();
        List filtered = new ArrayList();
        Iterator iterator = rawResults.iterator();
        while (iterator.hasNext()) {
            ScanResult result = (ScanResult) iterator.next();
            if (result == null) {
                continue;
            }
            // "<unknown ssid>" is the placeholder Android reports when the SSID is hidden or not
            // readable, so such entries are dropped along with empty SSIDs or BSSIDs.
            boolean isValid = result.SSID != null
                    && !TextUtils.isEmpty(result.SSID)
                    && !result.SSID.equals("<unknown ssid>")
                    && result.BSSID != null
                    && !TextUtils.isEmpty(result.BSSID);
            if (!isValid) {
                continue;
            }
            // A duplicate BSSID replaces the kept entry only if its level is strictly higher, and
            // it takes that entry's position. An equal level keeps the first one seen.
            if (seen.contains(result.BSSID)) {
                for (int i = 0; i < filtered.size(); i++) {
                    if (result.BSSID.equals(((ScanResult) filtered.get(i)).BSSID)) {
                        if (result.level > ((ScanResult) filtered.get(i)).level
                                && result.level <= 0 && result.frequency > 0) {
                            filtered.set(i, result);
                        }
                        break;
                    }
                }
                continue;
            }
            // "seen" only receives BSSIDs that passed the level and frequency checks. A first
            // entry rejected here therefore does not block a later entry with the same BSSID.
            if (result.level >= -100 && result.level <= 0) {
                if (result.frequency <= 0) {
                    Logger2.debug(TAG, "scan:filter:invalid_freq");
                } else {
                    filtered.add(result);
                    seen.add(result.BSSID);
                }
            } else {
                Logger2.debug(TAG, "scan:filter:invalid_signal");
            }
        }
        return filtered;
    }

    /**
     * Get primary DNS address as dotted decimal.
     *
     * @return DNS1 string or null
     */
    public static String getDns1() {
        DhcpInfo dhcpInfo = getDhcpInfoCached();
        // Returns null only when there is no DhcpInfo. A zero field comes back as "" through
        // intToIp.
        return dhcpInfo != null ? intToIp(dhcpInfo.dns1) : null;
    }

    /**
     * Get secondary DNS address as dotted decimal.
     *
     * @return DNS2 string or null
     */
    public static String getDns2() {
        DhcpInfo dhcpInfo = getDhcpInfoCached();
        return dhcpInfo != null ? intToIp(dhcpInfo.dns2) : null;
    }

    /**
     * Get gateway IP as dotted decimal.
     *
     * @return Gateway string or null
     */
    public static String getGateway() {
        DhcpInfo dhcpInfo = getDhcpInfoCached();
        return dhcpInfo != null ? intToIp(dhcpInfo.gateway) : null;
    }

    /**
     * Get assigned IP address int (DHCP style little endian) or -1.
     *
     * @return Raw IP int or -1
     */
    public static int getIpAddress() {
        DhcpInfo dhcpInfo = getDhcpInfoCached();
        // The raw int is returned unconverted. The -1 sentinel has the same bit pattern as
        // 255.255.255.255.
        return dhcpInfo != null ? dhcpInfo.ipAddress : -1;
    }

    /**
     * Get best-effort validated MAC address (custom override -&gt; system -&gt; "").
     *
     * Returns an empty string if no valid MAC detected or validation fails.
     *
     * @return Valid formatted MAC or ""
     */
    public static String getValidMacAddress() {
        // getCustomMacAddress always returns null, so the system wlan0 address is what gets
        // validated. Anything isValidMac rejects becomes "".
        String customMac = getCustomMacAddress();
        if (TextUtils.isEmpty(customMac)) {
            customMac = getMacAddress();
        }
        if (!JsonUtils.isValidMac(customMac)) {
            customMac = "";
        }
        return customMac;
    }

    /**
     * Custom MAC retrieval (always null).
     *
     * @return Custom MAC or null
     */
    public static String getCustomMacAddress() {
        return null;
    }

    /**
     * Get filtered and sorted scan results.
     *
     * Returns null for permission, manager, disabled Wi-Fi or location errors; the raw list if it is empty.
     *
     * @return List of ScanResult or null / empty
     */
    public static List getScanResults() {
        List validResults;
        try {
            WifiManager wifiManager = getWifiManager();
            if (wifiManager == null) {
                Logger2.warn(TAG, "scan:err:no_manager");
                CacheManager.getInstance().reportError(3022);
                return null;
            }
            // isWifiEnabled calls getWifiManager again, which repeats the permission check.
            if (!isWifiEnabled()) {
                Logger2.warn(TAG, "scan:err:wifi_disabled");
                CacheManager.getInstance().reportError(3023);
                return null;
            }
            int sdkVersion = Build.VERSION.SDK_INT;
            // hasLocationPermission logs its own warning, so only the error code is reported here.
            if (!hasLocationPermission()) {
                CacheManager.getInstance().reportError(3018);
                return null;
            }
            // Location services being switched on is required only from API 29. Older versions
            // skip this check.
            if (sdkVersion >= 29 && !LocationHelper.getInstance().isLocationEnabled()) {
                Logger2.warn(TAG, "scan:err:loc_disabled");
                CacheManager.getInstance().reportError(3024);
                return null;
            }
            List scanResults = wifiManager.getScanResults();
            if (scanResults == null) {
                Logger2.warn(TAG, "scan:err:null_results");
                return null;
            }
            // An empty raw list is returned as is, so callers get an empty list rather than null
            // when a scan found nothing.
            if (scanResults.isEmpty()) {
                Logger2.debug(TAG, "scan:empty");
                return scanResults;
            }
            validResults = filterScanResults(scanResults);
            // If filtering removes everything, the empty filtered list is returned unsorted.
            if (!validResults.isEmpty()) {
                sortByLevel(validResults);
            }
        } catch (Exception e) {
            // Any exception during the steps above yields null and reports a distinct error code.
            Logger2.warn(TAG, "scan:err:" + e.getMessage());
            CacheManager.getInstance().reportError(3002);
            validResults = null;
        }
        return validResults;
    }

    /**
     * Get DHCP server IP address.
     *
     * @return Server address string or null
     */
    public static String getServerAddress() {
        DhcpInfo dhcpInfo = getDhcpInfoCached();
        return dhcpInfo != null ? intToIp(dhcpInfo.serverAddress) : null;
    }

    /**
     * Get netmask IP string.
     *
     * @return Netmask string or null
     */
    public static String getNetmask() {
        DhcpInfo dhcpInfo = getDhcpInfoCached();
        return dhcpInfo != null ? intToIp(dhcpInfo.netmask) : null;
    }

    /**
     * Check whether location permission required for scan is present (fine or coarse; on API 30+ fine is recommended).
     *
     * @return true if sufficiently permitted
     */
    private static boolean hasLocationPermission() {
        boolean fineLocation = PermissionChecker.hasFineLocationPermission();
        boolean coarseLocation = PermissionChecker.hasCoarseLocationPermission();
        if (!fineLocation && !coarseLocation) {
            Logger2.warn(TAG, "perm:denied:location");
            return false;
        }
        // On API 30+ coarse-only permission still passes. It only logs a recommendation.
        if (Build.VERSION.SDK_INT >= 30 && !fineLocation) {
            Logger2.warn(TAG, "perm:recommend:fine_location");
        }
        return true;
    }
}
