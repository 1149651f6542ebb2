package com.norratec.ytb.android.pojo.auth;

import java.util.List;

/** The client app asking for authorisation and the scopes it asks for. */
public class AuthClientInfo {

    private String clientIcon;
    private String clientName;
    private List<String> scopeList;

    public String getClientIcon() { return clientIcon; }
    public String getClientName() { return clientName; }
    public List<String> getScopeList() { return scopeList; }
}
