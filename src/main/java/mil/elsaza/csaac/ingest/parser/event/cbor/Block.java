package mil.elsaza.csaac.ingest.parser.event.cbor;

import java.util.Map;

/**
 * CBOR Block Structure
 *
 */
public class Block {

	/**
	 * Source map read from the CBOR stream
	 */
	private Map source;

	/**
	 * Map with resolved string identifiers from the Header State
	 */
	private Map<String, Object> dest;

	/**
	 * Source Header State -- used for Dereferencing block data
	 */
	private Map<String, Object> headerState;

	/**
	 * Source Block State -- used for Dereferencing Track Records
	 */
	private Map<String, Object> blockState;

	/**
	 * Current Block Number
	 */
	private int blockNumber = 0;

	/**
	 * Current Index Number (0-indexed)
	 */
	private int index = 0;

	/**
	 * Flag to set when parsing is complete
	 */
	private boolean complete = false;

	public Block() {

	}

	/**
	 * Returns true if the blocks source has been set
	 */
	public boolean isActive() {
		// Reset clears the source, so a block stays inactive until the next setSource.
		return source != null;
	}

	/**
	 * Set the source block
	 */
	public void setSource(Map source) {
		this.source = source;
		// The count is never cleared by reset, so it numbers every source set on this instance,
		// starting at 1 for the first.
		blockNumber++;
	}

	/**
	 * Return the source block
	 */
	public Map getSource() {
		return source;
	}

	/**
	 * Clear all of the block info
	 */
	public void reset() {
		// Header state and block number survive a reset, so one header state serves every later
		// block.
		source = null;
		dest = null;
		blockState = null;
		index = 0;
		complete = false;
	}

	/**
	 * Return true if set
	 */
	public boolean isHeaderInitialized() {
		return headerState != null;
	}

	/**
	 * Lookup hash set for feed's enum values
	 */
	public void setHeaderState(Map<String, Object> headerState) {
		this.headerState = headerState;
	}

	/**
	 * Return true if set
	 */
	public boolean isBlockInitialized() {
		return blockState != null;
	}

	/**
	 * Set the current block state -- used for dereferencing
	 */
	public void setBlockState(Map<String, Object> blockState) {
		this.blockState = blockState;
	}

	/**
	 * Return the current Block State
	 */
	public Map<String, Object> getBlockState() {
		return blockState;
	}

	/**
	 * Set the flattened, dereferenced destination object
	 */
	public void setDestination(Map<String, Object> dest) {
		this.dest = dest;
	}

	/**
	 * Return the destination object
	 */
	public Map<String, Object> getDestination() {
		return dest;
	}

	/**
	 * Get the Current Block Number
	 */
	public int getBlockNumber() {
		return blockNumber;
	}

	/**
	 * Get the current index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Increment the Index Number, 1 at a time
	 */
	public void incrementIndex() {
		// Index starts at 0; if it ever wraps past Integer.MAX_VALUE to a negative value, it stops
		// changing.
		if(index > -1) index++;
	}

	/**
	 * Stop parsing this record. Either the record has been fully parsed, or the header
	 *  block is unrecoverable and no further parsing for records is required
	 */
	public void setComplete() {
		complete = true;
	}

	/**
	 * Returns true if parsing of this block is to be stopped
	 */
	public boolean isComplete() {
		return complete;
	}
}
