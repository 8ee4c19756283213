// Stand-in for the Baidu location SDK's fix type (com.baidu.location.BDLocation). The stand-in client never has a
// fix, so no instance is ever made; the class exists for the listener's signature.
package com.baidu.location;

/**
 * Holds no fields, unlike the SDK's BDLocation, whose getters give latitude, longitude and
 * address.
 */
public class BDLocation {
}
