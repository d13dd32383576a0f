package com.talnevel.dgj.http.config;

import com.talnevel.dgj.App;
import com.talnevel.dgj.R;

import java.util.Arrays;
import java.util.List;

/**
 * The API domains (host[:port]) from the setting R.array.api_domains; the first is used until
 * another is chosen.
 */
public final class HttpConfig {
    private List<String> domainList;
    private String currentDomain;

    public List<String> getDomainList() {
        if (domainList == null) {
            domainList = Arrays.asList(App.getAppContext().getResources().getStringArray(R.array.api_domains));
        }
        return domainList;
    }

    public String getHost() {
        return currentDomain != null ? currentDomain : getDomainList().get(0);
    }

    public void setCurrentDomain(String domain) {
        currentDomain = domain;
    }
}
