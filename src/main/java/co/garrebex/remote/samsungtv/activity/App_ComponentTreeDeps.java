/*
 * Empty final marker class with no members, holding no state and doing nothing.
 */
package co.garrebex.remote.samsungtv.activity;

public final class App_ComponentTreeDeps {}
