/*
 * Five slot states; setStateOrdinal in ProductionSlot matches on their ordinals.
 */
package unnamed;

public enum SlotState {
    EMPTY, 
    READY, 
    PRODUCING, 
    PRODUCED, 
    CHOOSE
}
