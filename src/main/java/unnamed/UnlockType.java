package unnamed;

/**
 * Unlock and completion events, paired per feature as UNLOCK then FINISH.
 */
public enum UnlockType {
	UNLOCK_HARVOR,
	FINISH_HARVOR,
	UNLOCK_AIRPORT,
	FINISH_AIRPORT,
	UNLOCK_TRAIN,
	FINISH_TRAIN,
	UNLOCK_BRIDGE,
	FINISH_BRIDGE,
	UNLOCK_DEFAULT,
	FINISH_DEFAULT
}
