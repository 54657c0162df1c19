package com.lorsaria.nfcreader.models;

/**
 * One Wi-Fi network as it is written to a tag: name, security type, key and the hidden flag.
 */
public class WifiNetwork {

    /**
     * The authentication types offered by the Wi-Fi details screen, in the same order as its
     * spinner. Each carries the Wi-Fi Simple Config "Authentication Type" value.
     */
    public enum SecurityType {
        OPEN(0x0001),
        WPA_PERSONAL(0x0002),
        SHARED(0x0004),
        WPA_ENTERPRISE(0x0008),
        WPA2_ENTERPRISE(0x0010),
        WPA2_PERSONAL(0x0020);

        private final int wscAuthType;

        SecurityType(int wscAuthType) {
            this.wscAuthType = wscAuthType;
        }

        public int getWscAuthType() {
            return wscAuthType;
        }
    }

    private String ssid;
    private SecurityType securityType;
    private String key;
    private boolean hidden;

    public WifiNetwork(String ssid, SecurityType securityType, String key, boolean hidden) {
        this.ssid = ssid;
        this.securityType = securityType;
        this.key = key;
        this.hidden = hidden;
    }

    public String getSsid() {
        return ssid;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public String getKey() {
        return key;
    }

    public boolean isHidden() {
        return hidden;
    }
}
