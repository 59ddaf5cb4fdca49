/*
 * Defines the locked, unlocked and unlock-failure symbols and shared Empty state objects wrapping
 * the first two. It also provides a factory that hands back a LockImpl seen only through the Lock
 * interface.
 */
package lock

import kotlinx.coroutines.internal.Symbol

internal val unlockFail: Symbol = Symbol("UNLOCK_FAIL")
val locked: Symbol = Symbol("LOCKED")
val unlocked: Symbol = Symbol("UNLOCKED")

internal val lockedState = Empty(locked)
internal val unlockedState = Empty(unlocked)


fun createMutex(locked: Boolean = false): Lock = LockImpl(locked)
