// Stand-in for expo-modules-core's records.
package expo.modules.kotlin.records

interface Record

annotation class Field
