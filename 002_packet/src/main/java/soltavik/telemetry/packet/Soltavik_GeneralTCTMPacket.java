/*
 * Represents one 32-byte TC/TM packet as a header plus a datafield, and converts between the raw
 * bytes and typed objects. The byte-array constructor splits the raw bytes at HEADER_LENGTH and
 * builds the header first. It then lets constructDatafield pick a datafield subclass from the
 * header's service type, service subtype and APID. getData reverses the split by joining the two
 * parts. setReceivedTime stores the received time here and hands it to the current datafield; a
 * datafield installed later by setDatafield does not get it until setReceivedTime is called again.
 */
package soltavik.telemetry.packet;

import java.io.Serializable;
import java.sql.Timestamp;

import soltavik.telemetry.packet.datafield.ADCS.Soltavik_PacketDF_ADCS_HK1;
import soltavik.telemetry.packet.datafield.ADCS.Soltavik_PacketDF_ADCS_HK2;
import soltavik.telemetry.packet.datafield.ADCS.Soltavik_PacketDF_ADCS_HK3;
import soltavik.telemetry.packet.datafield.ADCS.Soltavik_PacketDF_ADCS_PerFunc;
import soltavik.telemetry.packet.datafield.ADCS.Soltavik_PacketDF_ADCS_PerFuncResp;
import soltavik.telemetry.packet.datafield.BEACON.Soltavik_PacketDF_BEACON_HK1;
import soltavik.telemetry.packet.datafield.BEACON.Soltavik_PacketDF_BEACON_PerFunc;
import soltavik.telemetry.packet.datafield.COM.Soltavik_PacketDF_COM_HK1;
import soltavik.telemetry.packet.datafield.EPS.Soltavik_PacketDF_EPS_HK1;
import soltavik.telemetry.packet.datafield.EPS.Soltavik_PacketDF_EPS_HK2;
import soltavik.telemetry.packet.datafield.EPS.Soltavik_PacketDF_EPS_HK3;
import soltavik.telemetry.packet.datafield.EPS.Soltavik_PacketDF_EPS_PerFunc;
import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_DLPart;
import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_FirstDLPart;
import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_PerFunc;
import soltavik.telemetry.packet.datafield.FILE.Soltavik_PacketDF_FILE_RepeatParts;
import soltavik.telemetry.packet.datafield.IMG.Soltavik_PacketDF_IMG_PerFunc;
import soltavik.telemetry.packet.datafield.Soltavik_TCTMPacketDatafield;
import soltavik.telemetry.packet.datafield.OBC.Soltavik_PacketDF_OBC_ChangeTimeReportGenerationRate;
import soltavik.telemetry.packet.datafield.OBC.Soltavik_PacketDF_OBC_HK1;
import soltavik.telemetry.packet.datafield.OBC.Soltavik_PacketDF_OBC_HK2;
import soltavik.telemetry.packet.datafield.OBC.Soltavik_PacketDF_OBC_PerFunc;
import soltavik.telemetry.packet.datafield.OBC.Soltavik_PacketDF_OBC_SetOnBoardTime;
import soltavik.telemetry.packet.datafield.TIME.Soltavik_PacketDF_TIME_TimeReport;
import soltavik.telemetry.packet.header.Soltavik_TCTMPacketHeader;

public class Soltavik_GeneralTCTMPacket implements Serializable{	//TCパケット/TMパケット共通のクラス
	private Soltavik_TCTMPacketHeader header;					//パケットヘッダ
	private Soltavik_TCTMPacketDatafield datafield;			//パケットデータフィールド
	/**
	 * Null until it is set; being protected, subclasses can write it directly, which skips the
	 * forwarding to the datafield that setReceivedTime does.
	 */
	protected Timestamp receivedTime;						//TMパケットが受信された時刻

//-[ Constructors ]------------------------------------------------
	public Soltavik_GeneralTCTMPacket() {
		//引数なし => パケットを空で構築
		header = new Soltavik_TCTMPacketHeader();
		datafield = new Soltavik_TCTMPacketDatafield();
	}

	public Soltavik_GeneralTCTMPacket(byte[] data) {
		//引数: パケットRAWデータ
		if (data == null || data.length != 32) {
			//噴いた/半端な値
			header = new Soltavik_TCTMPacketHeader();
			datafield = new Soltavik_TCTMPacketDatafield();
		} else {
			byte[] dataH = new byte[Soltavik_TCTMPacketHeader.HEADER_LENGTH];		//ヘッダ用
			byte[] dataD = new byte[Soltavik_TCTMPacketDatafield.DATAFIELD_LENGTH];	//データフィールド用
			// The header takes the first HEADER_LENGTH bytes and the datafield the next
			// DATAFIELD_LENGTH bytes, so the two lengths must add up to no more than 32 or
			// arraycopy throws.
			System.arraycopy(data, 0, dataH, 0, Soltavik_TCTMPacketHeader.HEADER_LENGTH);
			System.arraycopy(data, Soltavik_TCTMPacketHeader.HEADER_LENGTH, dataD, 0, Soltavik_TCTMPacketDatafield.DATAFIELD_LENGTH);
			header = new Soltavik_TCTMPacketHeader(dataH);
			// The header must be assigned before this call because constructDatafield reads its
			// service type, subtype and APID; receivedTime has not been set yet, so the datafield
			// constructors receive null.
			datafield = constructDatafield(dataD);	//datafieldは種々のクラスを取りうる
		}
	}

	public Soltavik_GeneralTCTMPacket(Soltavik_TCTMPacketHeader header, Soltavik_TCTMPacketDatafield datafield) {
		//引数: ヘッダ, データフィールド
		this.header = header;
		this.datafield = datafield;
	}

	/**
	 * Chooses the datafield class through nested switches with the service type outermost; most
	 * branches then switch on subtype and then APID, but time management switches on APID first.
	 * For example, a housekeeping packet with subtype HOUSEKEEPING_PARAMETER_2_REPORT and APID EPS
	 * returns Soltavik_PacketDF_EPS_HK2, while the same subtype with APID BEACON matches no case,
	 * breaks out and ends at the generic datafield below.
	 */
	private Soltavik_TCTMPacketDatafield constructDatafield(byte[] data) {
		//packetHeader.idからデータフィールドのクラスを判定して構築する

		//見にくい switch-case .......

		switch (header.getServiceType()) {

		case HOUSEKEEPING_AND_DIAGNOSTIC_DATA_REPORTING_SERVICE:
			switch (header.getServiceSubType()) {
			case HOUSEKEEPING_PARAMETER_1_REPORT:
				switch (header.getApid()) {
				case BEACON: return new Soltavik_PacketDF_BEACON_HK1(data, receivedTime);
				case COM: return new Soltavik_PacketDF_COM_HK1(data, receivedTime);
				case EPS: return new Soltavik_PacketDF_EPS_HK1(data, receivedTime);
				case OBC: return new Soltavik_PacketDF_OBC_HK1(data, receivedTime);
				case ADCS: return new Soltavik_PacketDF_ADCS_HK1(data, receivedTime);
				default:
				}
				break;
			case HOUSEKEEPING_PARAMETER_2_REPORT:
				switch (header.getApid()) {
				case EPS: return new Soltavik_PacketDF_EPS_HK2(data, receivedTime);
				case OBC: return new Soltavik_PacketDF_OBC_HK2(data, receivedTime);
				case ADCS: return new Soltavik_PacketDF_ADCS_HK2(data, receivedTime);
				default:
				}
				break;
			case HOUSEKEEPING_PARAMETER_3_REPORT:
				switch (header.getApid()) {
				case EPS: return new Soltavik_PacketDF_EPS_HK3(data, receivedTime);
				case ADCS: return new Soltavik_PacketDF_ADCS_HK3(data, receivedTime);
				default:
				}
				break;
			default:
			}
			break;

		case TIME_MANAGEMENT_SERVICE:
			switch (header.getApid()) {
			case TIME: return new Soltavik_PacketDF_TIME_TimeReport(data, receivedTime);	//TIMEはサブタイプを問わない
			// For OBC only the two time-setting subtypes have dedicated classes; any other OBC
			// subtype ends at the generic datafield.
			case OBC:
				switch (header.getServiceSubType()) {
				case CHANGE_TIME_REPORT_GENERATION_RATE: return new Soltavik_PacketDF_OBC_ChangeTimeReportGenerationRate(data);
				case SET_ONBOARD_TIME: return new Soltavik_PacketDF_OBC_SetOnBoardTime(data);
				default:
				}
				break;
			default:
			}
			break;

		case FUNCTION_MANAGEMENT_SERVICE:
			switch (header.getServiceSubType()) {
			case PERFORM_FUNCTION:
				switch (header.getApid()) {
				case BEACON: return new Soltavik_PacketDF_BEACON_PerFunc(data);
				case EPS: return new Soltavik_PacketDF_EPS_PerFunc(data);
				case OBC: return new Soltavik_PacketDF_OBC_PerFunc(data);
				case ADCS: return new Soltavik_PacketDF_ADCS_PerFunc(data);
				case IMG: return new Soltavik_PacketDF_IMG_PerFunc(data);
				case FILE: return new Soltavik_PacketDF_FILE_PerFunc(data);
				default:
				}
				break;
			// Only ADCS gets a dedicated response class; the other listed APIDs return the same
			// generic datafield that the fallback at the end would build.
			case RESPONSE_FOR_PERFORM_FUNCTION:
				switch (header.getApid()) {
				case BEACON: return new Soltavik_TCTMPacketDatafield(data);
				case EPS: return new Soltavik_TCTMPacketDatafield(data);
				case OBC: return new Soltavik_TCTMPacketDatafield(data);
				case ADCS: return new Soltavik_PacketDF_ADCS_PerFuncResp(data, receivedTime);
				case IMG: return new Soltavik_TCTMPacketDatafield(data);
				default:
				}
				break;
			default:
			}
			break;

		case LARGE_DATA_TRANSFER_SERVICE:
			switch (header.getServiceSubType()) {
			case FIRST_DOWNLINK_PART_REPORT:
				switch (header.getApid()) {
				case FILE: return new Soltavik_PacketDF_FILE_FirstDLPart(data);
				}
				break;
			// These three subtypes share one group of case labels, so intermediate, repeated and
			// last parts are all decoded with the same DLPart class.
			case INTERMEDIATE_DOWNLINK_PART_REPORT:
			case REPEATED_PART_REPORT:
			case LAST_DOWNLINK_PART_REPORT:
				switch (header.getApid()) {
				case FILE: return new Soltavik_PacketDF_FILE_DLPart(data);
				}
				break;
			case REPEAT_PARTS:
				switch (header.getApid()) {
				case FILE: return new Soltavik_PacketDF_FILE_RepeatParts(data);
				}
			default:
			}
			break;

		default:
		}
		// Reached by every combination not returned above, so the datafield bytes are still kept
		// in a generic datafield.
		return new Soltavik_TCTMPacketDatafield(data);	//構築できなかったとき => ペイロードデータをDatafieldに固めておく
	}

	/**
	 * Rebuilds the raw 32-byte form by copying HEADER_LENGTH header bytes and DATAFIELD_LENGTH
	 * datafield bytes back to back, the inverse of the byte-array constructor; if either getData
	 * returns fewer bytes than that length, arraycopy throws.
	 */
	public byte[] getData() {
		byte[] d = new byte[32];
		System.arraycopy(header.getData(), 0, d, 0, Soltavik_TCTMPacketHeader.HEADER_LENGTH);
		System.arraycopy(datafield.getData(), 0, d, Soltavik_TCTMPacketHeader.HEADER_LENGTH, Soltavik_TCTMPacketDatafield.DATAFIELD_LENGTH);
		return d;
	}

	public void printBytes() {
		System.out.println("--[ Header    RAW] --");
		header.printBytes();
		System.out.println("--[ Datafield RAW] --");
		datafield.printBytes();
	}

	public void print() {
		System.out.println("--[ Header    ] --");
		header.print();
		System.out.println("--[ Datafield ] --");
		datafield.print();
	}

//-[ Getter/Setter ]-----------------------------------------------

	public Soltavik_TCTMPacketHeader getHeader() {
		return header;
	}

	public void setHeader(Soltavik_TCTMPacketHeader header) {
		this.header = header;
	}

	public Soltavik_TCTMPacketDatafield getDatafield() {
		return datafield;
	}

	public void setDatafield(Soltavik_TCTMPacketDatafield datafield) {
		this.datafield = datafield;
	}

	public Timestamp getReceivedTime() {
		return receivedTime;
	}

	/**
	 * Also passes the time on to the current datafield so both copies match; the datafield must
	 * not be null here.
	 */
	public void setReceivedTime(Timestamp receivedTime) {
		this.receivedTime = receivedTime;
		datafield.setReceivedTime(receivedTime);
	}

//-[ ToString ]----------------------------------------------------
	@Override
	public String toString() {
		// Shows only the service subtype, so packets with different APIDs but the same subtype
		// print alike.
		return header.getServiceSubType().toString();
	}

}
