/*
 * Holds an array of TC packets and presents them as one unit. The descriptive getters (subsystem,
 * service, command, acknowledge flags and delay) read only the first packet. The setters write the
 * acknowledge flags and the execution delay into every packet, so the first packet stays
 * representative of the rest. Every method that reads array[0] needs at least one packet; an empty
 * array makes them throw ArrayIndexOutOfBoundsException.
 */
package soltavik.telemetry.packet;

import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_PerFunc;
import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_RepeatParts;
import soltavik.telemetry.packet.datafield.General.Soltavik_PacketDF_PerFunc;
import soltavik.telemetry.packet.header.Soltavik_Acknowledgement;
import soltavik.telemetry.packet.header.Soltavik_ApplicationProcessID;
import soltavik.telemetry.packet.header.Soltavik_ServiceSubType;
import soltavik.telemetry.packet.header.Soltavik_ServiceType;

public class Soltavik_TC_PacketContainer {		//TCパケットを複数格納するcontainer
	private Soltavik_GeneralTCTMPacket[] array;

	public Soltavik_TC_PacketContainer(Soltavik_GeneralTCTMPacket[] array) {
		// The array is stored as given, so later changes made by the caller show up in
		// getPacketArray and every other method.
		this.array = array;
	}

	public Soltavik_GeneralTCTMPacket[] getPacketArray() {
		return array;
	}

	public String getSubsystem() {
		return array[0].getHeader().getApid().getShortName();
	}

	public String getService() {
		return array[0].getHeader().getServiceSubType().toString();
	}

	/**
	 * Builds a display label from the first packet's datafield, which must be the subclass that
	 * constructDatafield picks for that header or the casts throw ClassCastException. A
	 * perform-function packet gives the text of its functions, with the file ID in parentheses for
	 * the FILE APID. A FILE repeat-parts packet gives its four ranges, and anything else gives an
	 * empty string.
	 */
	public String getCommand() {
		if (array[0].getHeader().getServiceType() == Soltavik_ServiceType.FUNCTION_MANAGEMENT_SERVICE &&
				array[0].getHeader().getServiceSubType() == Soltavik_ServiceSubType.PERFORM_FUNCTION) {
			if (array[0].getHeader().getApid() == Soltavik_ApplicationProcessID.FILE) {
				int fileId = ((Soltavik_PacketDF_FILE_PerFunc) array[0].getDatafield()).getFileId();
				return ((Soltavik_PacketDF_PerFunc) array[0].getDatafield()).getFunctions().toString() + " (" + fileId + ")";
			}
			return ((Soltavik_PacketDF_PerFunc) array[0].getDatafield()).getFunctions().toString();
		}
		else if (array[0].getHeader().getApid() == Soltavik_ApplicationProcessID.FILE &&
				array[0].getHeader().getServiceType() == Soltavik_ServiceType.LARGE_DATA_TRANSFER_SERVICE &&
				array[0].getHeader().getServiceSubType() == Soltavik_ServiceSubType.REPEAT_PARTS) {
			int fileId = ((Soltavik_PacketDF_FILE_RepeatParts)array[0].getDatafield()).getFileId();
			// Example: file 5 with ranges 1-10 and 20-25 and two zero ranges formats as "File: 5,
			// (1 - 10 | 20 - 25 | 0 - 0 | 0 - 0)".
			int first_1 = ((Soltavik_PacketDF_FILE_RepeatParts)array[0].getDatafield()).getFirstPacket(1);
			int last_1 = ((Soltavik_PacketDF_FILE_RepeatParts)array[0].getDatafield()).getLastPacket(1);
			int first_2 = ((Soltavik_PacketDF_FILE_RepeatParts)array[0].getDatafield()).getFirstPacket(2);
			int last_2 = ((Soltavik_PacketDF_FILE_RepeatParts)array[0].getDatafield()).getLastPacket(2);
			int first_3 = ((Soltavik_PacketDF_FILE_RepeatParts)array[0].getDatafield()).getFirstPacket(3);
			int last_3 = ((Soltavik_PacketDF_FILE_RepeatParts)array[0].getDatafield()).getLastPacket(3);
			int first_4 = ((Soltavik_PacketDF_FILE_RepeatParts)array[0].getDatafield()).getFirstPacket(4);
			int last_4 = ((Soltavik_PacketDF_FILE_RepeatParts)array[0].getDatafield()).getLastPacket(4);
			return String.format("File: %d, (%d - %d | %d - %d | %d - %d | %d - %d)",
					fileId,
					first_1,
					last_1,
					first_2,
					last_2,
					first_3,
					last_3,
					first_4,
					last_4
				);
		}
		return "";
	}

	public int getSize() {
		return array.length;
	}

	public boolean isAcceptanceAck() {
		return array[0].getHeader().getAcceptanceAcknowledge() == Soltavik_Acknowledgement.ACK_ACCEPTANCE_FLAG;
	}

	/**
	 * Writes the ACK or NACK acceptance flag into every packet's header, so isAcceptanceAck, which
	 * reads only the first packet, speaks for the whole group.
	 */
	public void setAcceptanceAck(boolean ack) {
		for (int i = 0; i < array.length; i++) {
			array[i].getHeader().setAcceptanceAcknowledge(
				ack ? Soltavik_Acknowledgement.ACK_ACCEPTANCE_FLAG : Soltavik_Acknowledgement.NACK_ACCEPTANCE_FLAG
			);
		}
	}

	public boolean isExecutionAck() {
		return array[0].getHeader().getExecutionAcknowledge() == Soltavik_Acknowledgement.ACK_EXECUTION_FLAG;
	}

	public void setExecutionAck(boolean ack) {
		for (int i = 0; i < array.length; i++) {
			array[i].getHeader().setExecutionAcknowledge(
				ack ? Soltavik_Acknowledgement.ACK_EXECUTION_FLAG : Soltavik_Acknowledgement.NACK_EXECUTION_FLAG
			);
		}
	}

	public long getDelayTime() {
		return array[0].getDatafield().getExecutionDelayTime();
	}

	/**
	 * Sets the same execution delay on every packet's datafield; getDelayTime reads it back from
	 * the first packet only.
	 */
	public void setDelayTime(long time) {
		for (int i = 0; i < array.length; i++) {
			array[i].getDatafield().setExecutionDelayTime(time);
		}
	}

	@Override
	public String toString() {
		return array[0].toString();
	}

}
