package com.heytap.service.accountsdk;

/** Stand-in for the account SDK's statistics hook (not served by a public registry). */
public interface IStatistics {
}
