// Stand-in for AdColony's AdColonyZone: the zone of a request that was not filled.
package com.adcolony.sdk;

public class AdColonyZone {
}
