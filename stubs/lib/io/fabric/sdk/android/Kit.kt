// Stand-in for Fabric's Kit (crash reporting, library not served): a feature started through Fabric.
package io.fabric.sdk.android

abstract class Kit
