/*
 * Enumerates eight message type constants that carry no fields or behavior.
 */
package unnamed;

public enum MessageType {
	MSJRECOLECT, MSJPLANT, MSJPLOW, MSJFERTILIZE, MSJVEGETATION, MSJBUILDING,MSJWATERING, MSJDECORATION
}
