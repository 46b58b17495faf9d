// Stand-in for Vungle's VungleException: a Vungle failure.
package com.vungle.warren.error;

public class VungleException extends Exception {
}
